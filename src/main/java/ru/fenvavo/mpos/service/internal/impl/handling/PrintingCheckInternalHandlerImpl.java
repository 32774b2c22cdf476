/*
 * Adapts fiscal printer output into a PrinterReceiptResult for a PrintReceiptHandler. It converts
 * the printer's error and base data through their converters and passes the printing type and
 * listener result through unchanged. It also hands objects of any type to FiscalDataHolder for
 * storage.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.conversion.PrinterBaseDataConverter;
import ru.fenvavo.mpos.service.conversion.PrinterErrorDataConverter;
import ru.fenvavo.mpos.service.handling.printer.PrintReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

public class PrintingCheckInternalHandlerImpl implements FiscalPrinterInternalHandler {

    private final PrintReceiptHandler<PrinterReceiptResult> handler;

    public PrintingCheckInternalHandlerImpl(PrintReceiptHandler<PrinterReceiptResult> handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(FiscalPrinterOutputData data) {
        // Both converters run on every call, whether or not the printer reported an error.
        handler.handle(
                new PrinterReceiptResult(
                        data.getResultType(),
                        new PrinterErrorDataConverter().convert(data.getPrinterErrorData()),
                        new PrinterBaseDataConverter().convert(data.getPrinterBaseData()),
                        data.getPrintingType(),
                        data.getPrinterReceiptListenerResult()
                )
        );
    }

    /**
     * Delegates straight to the static FiscalDataHolder.writeToDatabase, with no checks of its
     * own.
     */
    @Override
    public <T> void writeToDb(T object) {
        FiscalDataHolder.writeToDatabase(object);
    }
}
