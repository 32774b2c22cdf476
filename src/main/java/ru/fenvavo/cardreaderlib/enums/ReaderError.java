/*
 * Four reader error kinds, held as plain constants without data.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum ReaderError {
    PAN_EQULSE,
    EXP_DATE,
    MANDATORY_CHIP,
    ACCEPT_CHIP_CARD
}
