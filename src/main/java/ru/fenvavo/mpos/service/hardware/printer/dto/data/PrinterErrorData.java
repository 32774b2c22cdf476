/*
 * Immutable description of a printing error: free text, an ErrorCode and the PrintingType of the
 * operation that failed. All three are set through the constructor and read back through getters,
 * with no null checks.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

/**
 * Содержит набор поле описывающих ошибку при печати
 */
public class PrinterErrorData {

    private final String description;

    private final ErrorCode errorCode;

    private final PrintingType printingType;

    public PrinterErrorData(final String description,
                            final ErrorCode errorCode,
                            final PrintingType printingType) {
        this.description = description;
        this.errorCode = errorCode;
        this.printingType = printingType;
    }

    public String getDescription() {
        return description;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
