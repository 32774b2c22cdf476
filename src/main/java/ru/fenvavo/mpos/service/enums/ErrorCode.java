/*
 * Plain constants with no codes attached. The names are identical to the printer-level ErrorCode,
 * so the two enums must be kept in step.
 */
package ru.fenvavo.mpos.service.enums;

/**
 * Printing errors as the service reports them, whatever printer gave them.
 */
public enum ErrorCode {
    UNKNOWN,
    OUT_OF_PAPER,
    SEND_FISCAL_REQUEST_ERROR,
    FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR,
    STORAGE_RESOURCE_EXHAUSTED_235,
    FISCAL_DOCUMENT_DOES_NOT_EXIST,
    FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST
}
