/*
 * Printer-specific BaseResult that narrows the error and data types to printer ones and records
 * the PrintingType used. The text fields come only from the error and data objects.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterResult<ErrorData extends PrinterErrorData, Data extends PrinterBaseData> extends BaseResult<ErrorData, Data> {

    private final PrintingType printingType;

    public PrinterResult(ResultType resultType, ErrorData errorData, Data data, PrintingType printingType) {
        // Uses the object constructor of BaseResult, so description and resultCode are null
        // whenever errorData or data is null.
        super(resultType, errorData, data);
        this.printingType = printingType;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
