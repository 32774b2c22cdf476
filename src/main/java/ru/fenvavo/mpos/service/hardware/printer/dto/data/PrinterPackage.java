package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Класс данных, которые необходимы для печати.
 * printingType - В зависимости от типа подставляются данные
 * cash - действие является наличными или безналичными средствами
 * amount - сумма операции
 * printerInformationCheck - переменная хранит данные о чеке
 */
public class PrinterPackage {

    /**
     * There are no constructors or accessors, so these fields can only be reached from inside this
     * class, including by reflection.
     */
    private PrintingType printingType;

    private boolean cash;

    private Double amount;

    private PrinterInformationCheck printerInformationCheck;
}
