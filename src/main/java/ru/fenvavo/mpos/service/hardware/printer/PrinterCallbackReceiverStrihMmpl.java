/*
 * Turns callbacks from the wrapper library into FiscalPrinterOutputData events for the
 * FiscalPrinterInternalHandler, one onResult call per callback. Besides the handler it holds a
 * FiscalPrinterModuleShtrihM, to which a successful connection is delegated instead of the
 * handler, while connection failures go to the handler as errors. Print types are resolved from
 * the library code with PrintingType.getByCode, and error text arrives as a plain string that is
 * passed into PrinterErrorData.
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
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

import test.librarywrapper.ShtrihPrinterCallbackReceiver;
import test.librarywrapper.enums.TypePrint;

/**
 * Class for obtaining results of contributions to the printer
 */
public class PrinterCallbackReceiverStrihMmpl implements ShtrihPrinterCallbackReceiver {

    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    /**
     * Used only by onConnected; not final, though nothing in this class reassigns it after
     * construction.
     */
    private FiscalPrinterModuleShtrihM fiscalPrinterModuleShtrihM;

    public PrinterCallbackReceiverStrihMmpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterModuleShtrihM fiscalPrinterModuleShtrihM) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
        this.fiscalPrinterModuleShtrihM = fiscalPrinterModuleShtrihM;
    }

    /**
     * Successful initialization
     */
    public void onInitializationPreferences() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER, null));
    }

    /**
     * Get a list of available printers
     */
    public void onDeviceList(List<String> list) {

        // Null and empty lists both map to EMPTY_PRINTERS; the list reaches the payload unchanged,
        // null included.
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

    /**
     * Printing was successful
     *
     * @param typePrint Print type
     */
    public void onCompletePrinting(TypePrint typePrint) {

        // This callback delivers no receipt details, so the payload holds a
        // PrinterInformationCheck built without setting any values.
        PrinterInformationCheck printerInformationCheckData = new PrinterInformationCheck.Builder().build();

        // typePrint is dereferenced and must be non-null; its code is resolved twice, once for the
        // payload and once for the top-level type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnCompletePrintingData(PrintingType.getByCode(typePrint.getCodeType()), null, printerInformationCheckData),
                PrinterReceiptListenerResult.COMPLETE_PRINTING, PrintingType.getByCode(typePrint.getCodeType())));
    }

    /**
     * Printing error
     *
     * @param typePrint Print type
     * @param error     Error description
     */
    public void onErrorPrinting(TypePrint typePrint, String error) {
        // The raw error string becomes the PrinterErrorData description with ErrorCode.UNKNOWN,
        // and the same resolved type appears in the error data and at the top level.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(error, ErrorCode.UNKNOWN,
                        PrintingType.getByCode(typePrint.getCodeType())), null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.getByCode(typePrint.getCodeType())));
    }

    /**
     * Printed z-report
     * Интефейс между ShtrihPrinterCallbackReceiver - PrinterCallbackReceiverStrihMmpl
     */
    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z, null));
    }

    /**
     * Daily report has already been closed
     */
    public void onReportAlreadyClosed() {
        // Treated as an error rather than a success, tagged REPORT_ALREADY_CLOSED with the
        // description code from ErrorCodeDescription and the type fixed to Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN, PrintingType.Z_REPORT), null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED,
                PrintingType.Z_REPORT));
    }

    public void onConnected() {
        // Connection success is delegated to the module rather than sent to the handler.
        fiscalPrinterModuleShtrihM.onConnected();
    }

    public void onConnectionError(String errorCode) {
        // A connection failure has no print type, so PrintingType.UNKNOWN is used, and it is
        // tagged ERROR_PRINTING like a printing failure; the errorCode string becomes the error
        // description.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(errorCode, ErrorCode.UNKNOWN, PrintingType.UNKNOWN), null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.UNKNOWN));
    }
}
