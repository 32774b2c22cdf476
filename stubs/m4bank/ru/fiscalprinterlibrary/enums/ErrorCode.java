/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** Errors the printer reports. */
public enum ErrorCode {
    UNKNOWN, OUT_OF_PAPER, FISCAL_DOCUMENT_DOES_NOT_EXIST, STORAGE_RESOURCE_EXHAUSTED_235, REPORT_ALREADY_CLOSED
}
