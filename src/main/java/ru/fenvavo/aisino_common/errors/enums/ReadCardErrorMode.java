/*
 * Carried in ReadCardError.getErrorMode, so a handler can tell whether to ask for the card again.
 */
package ru.fenvavo.aisino_common.errors.enums;

/**
 * How a failed card read goes on: a general error ends it; the others ask for the card again.
 */
public enum ReadCardErrorMode {
    GeneralError,
    Fallback,
    UseChip,
    CompletingMobileInstruction
}
