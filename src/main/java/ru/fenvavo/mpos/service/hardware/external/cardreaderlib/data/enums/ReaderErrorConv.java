/*
 * Names four reader errors that also appear in AllReaderErrorConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum ReaderErrorConv {
    PAN_EQULSE,
    EXP_DATE,
    MANDATORY_CHIP,
    ACCEPT_CHIP_CARD,
}
