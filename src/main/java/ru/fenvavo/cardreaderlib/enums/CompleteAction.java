/*
 * Lists the follow-up steps a finished transaction may require, including none.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum CompleteAction {
    UNKNOWN,
    NO_REQUIRES,
    ADVICE_REQUIRED,
    REVERSAL_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
