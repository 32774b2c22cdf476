/*
 * Lists the ways a card transaction can be finished.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum CompleteTypeConv {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
