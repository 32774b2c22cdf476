/*
 * Holds the progress values StatusCallback receives: PIN entry started, or unknown.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * Progress of a payment reported while it runs.
 */
public enum TransactionStatus {
    PINPAD_PIN_ENTER_STARTED,
    UNKNOWN
}
