/*
 * The constants carry no codes of their own, so only their names and declared order tell them
 * apart.
 */
package ru.fenvavo.cardreaderlib.readers.host;

/**
 * Operation types a host reader (D200, ICMP) runs by itself.
 */
public enum TransactionTypeHostReader {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCEL,
    REVERSAL_OF_LAST,
    RECONCILIATION,
    RECONCILIATION_NOT_CLOSE_DAY,
    TID
}
