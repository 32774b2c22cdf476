/*
 * Produces the same FiscalPrinterOutputData events as the library-backed receivers, but implements
 * no library interface and takes internal PrintingType values directly, so no conversion step is
 * involved. Each method makes one onResult call on the FiscalPrinterInternalHandler passed to the
 * constructor, and the class holds no other state.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnDeviceListData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnInitializationPreferencesData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnReportPrintingZData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

public class PrinterCallbackReceiverStubImpl {

    /**
     * Set once in the constructor; every method reports through it.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverStubImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    public void onInitializationPreferences() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER, null));
    }

    public void onDeviceList(List<String> list) {

        // Null and empty lists both become EMPTY_PRINTERS; the list itself is forwarded unchanged,
        // possibly null.
        if (list == null || list.isEmpty()) {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null, new OnDeviceListData(null, list, null),
                    PrinterReceiptListenerResult.EMPTY_PRINTERS, null));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null, new OnDeviceListData(null, list, null),
                    PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS, null));
        }
    }

    public void onCompletePrinting(PrintingType printingTypeData) {
        // No receipt details exist here, so the check data is null; printingTypeData is used as
        // given for both the payload and the top-level type and is not dereferenced here.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnCompletePrintingData(printingTypeData, null, null),
                PrinterReceiptListenerResult.COMPLETE_PRINTING, printingTypeData));
    }

    public void onErrorPrinting(PrintingType printingTypeData, String error) {
        // The caller's error string and type pass through unchanged with ErrorCode.UNKNOWN and no
        // payload.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(error, ErrorCode.UNKNOWN, printingTypeData), null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                printingTypeData));
    }

    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z, null));
    }

    public void onReportAlreadyClosed() {
        // Reported as an error tagged REPORT_ALREADY_CLOSED, with the description code from
        // ErrorCodeDescription and the type fixed to Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN, PrintingType.Z_REPORT), null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED,
                PrintingType.Z_REPORT));
    }
}
