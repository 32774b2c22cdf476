/*
 * Printer outcome for a receipt: it adds the listener's receipt result to PrinterResult. Error and
 * data objects flow up to BaseResult, which derives the description from the error data and the
 * resultCode from the data. The printing type is held by PrinterResult. The listener result is
 * stored as given and may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterReceiptResult extends PrinterResult<PrinterErrorData, PrinterBaseData> {
    private final PrinterReceiptListenerResult printerReceiptListenerResult;

    public PrinterReceiptResult(ResultType resultType, PrinterErrorData errorData, PrinterBaseData data, PrintingType printingType, PrinterReceiptListenerResult printerReceiptListenerResult) {
        super(resultType, errorData, data, printingType);
        this.printerReceiptListenerResult = printerReceiptListenerResult;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }
}
