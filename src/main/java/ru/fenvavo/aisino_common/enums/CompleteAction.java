/*
 * Lists the host follow-ups after completion: none, an advice, a reversal, or unknown.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * What the host side still needs after the card finished the transaction.
 */
public enum CompleteAction {
    NO_REQUIRES,
    ADVICE,
    REVERSAL,
    UNKNOWN
}
