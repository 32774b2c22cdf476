package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * Marks whether a slip is a normal receipt or one printed for an error.
 */
public enum SlipType {
    /**
     * Стандартный чек
     */
    NORMAL,
    /**
     * Чек с ошибкой
     */
    ERROR
}
