/*
 * Lists the follow-up actions that a completed transaction may need.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum CompleteActionConv {
    UNKNOWN,
    NO_REQUIRES,
    ADVICE_REQUIRED,
    REVERSAL_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
