/*
 * Carries the outcome of one fiscal printer operation: a ResultType, optional error details, base
 * printer data, the listener event and the PrintingType. All five values are fixed in the
 * constructor and only read back through getters.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterBaseData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class FiscalPrinterOutputData {

    private final ResultType resultType;

    private final PrinterErrorData printerErrorData;

    private final PrinterBaseData printerBaseData;

    private final PrinterReceiptListenerResult printerReceiptListenerResult;

    /**
     * Held apart from the printing types inside printerBaseData and printerErrorData. This class
     * never compares them, so each one may be set independently.
     */
    private final PrintingType printingType;

    /**
     * Accepts null for any argument without checks, so a result may carry error data, base data,
     * both or neither, and readers have to test for null before use.
     */
    public FiscalPrinterOutputData(final ResultType resultType,
                                   final PrinterErrorData printerErrorData,
                                   final PrinterBaseData printerBaseData,
                                   final PrinterReceiptListenerResult printerReceiptListenerResult,
                                   final PrintingType printingType) {
        this.resultType = resultType;
        this.printerErrorData = printerErrorData;
        this.printerBaseData = printerBaseData;
        this.printerReceiptListenerResult = printerReceiptListenerResult;
        this.printingType = printingType;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }

    public PrinterErrorData getPrinterErrorData() {
        return printerErrorData;
    }

    public PrinterBaseData getPrinterBaseData() {
        return printerBaseData;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
