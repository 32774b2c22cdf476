package ru.fenvavo.cardreaderlib.enums;

/**
 * Only PINPAD_PIN_ENTER_STARTED has a counterpart in the converter. Everything else maps to
 * UNKNOWN.
 */
public enum TransactionStatus {
    /**
     * Ожидание ввода пина
     */
    PINPAD_PIN_ENTER_STARTED,
    /**
     * Неизвестно
     */
    UNKNOWN
}
