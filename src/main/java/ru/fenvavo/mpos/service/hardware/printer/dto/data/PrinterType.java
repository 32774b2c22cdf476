package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Типы фискальных принтеров
 */
public enum PrinterType {

    /**
     * Условный, обобщенный тип для реализации STUB - класса
     */
    STUB,

    /**
     * Встроенные фискальные принтеры
     */
    NATIVE,

    /**
     * Фискальные принтеры производства АТОЛ
     */
    ATOL,

    /**
     * Фискальные принтеры производства Штрих-М
     */
    SHTRIH_M
}
