/*
 * Coarse action kinds that TransactionType.determineActionType reduces transaction types to.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum TransactionActionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCELLATION
}
