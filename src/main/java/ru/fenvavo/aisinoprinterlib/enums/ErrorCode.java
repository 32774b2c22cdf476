/*
 * Lists nine printer error kinds as plain constants that carry no numeric codes.
 */
package ru.fenvavo.aisinoprinterlib.enums;

/**
 * Error codes reported by the Aisino printer library, one for each printer exception.
 */
public enum ErrorCode {
    UNKNOWN,
    DEVICE_BUSY,
    OUT_OF_PAPER,
    OVERHEAT,
    TIMEOUT,
    MALFUNCTION,
    NO_INSTALLED_FONTS,
    BUFFER_OVERFLOW,
    FISCAL_DOCUMENT_DOES_NOT_EXIST
}
