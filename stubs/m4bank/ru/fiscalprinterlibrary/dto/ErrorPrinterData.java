/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import m4bank.ru.fiscalprinterlibrary.enums.ErrorCode;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

/**
 * Immutable description of a print failure: message, error code and the kind of print that failed.
 */
public class ErrorPrinterData {
    private final String description;
    private final ErrorCode errorCode;
    private final TypePrint typePrint;

    public ErrorPrinterData(String description, ErrorCode errorCode, TypePrint typePrint) {
        this.description = description;
        this.errorCode = errorCode;
        this.typePrint = typePrint;
    }

    public String getDescription() {
        return description;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public TypePrint getTypePrint() {
        return typePrint;
    }
}
