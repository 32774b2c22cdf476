/*
 * Prints non-fiscal documents through one AisinoPrinterController shared by every method. Each
 * print call first installs a PrinterCallbackReceiverAisinoExternalImpl that wraps the caller's
 * handler, then converts the internal data with a converter class and passes it to
 * controller.print along with a TypePrint. Because the controller keeps one receiver, each call
 * replaces the previous one, and printer results go to the most recently installed handler. The
 * check report, shift report and template methods skip that replacement when the handler is null,
 * so an earlier caller's handler keeps receiving results. Transaction completion does not use the
 * printer at all: it sends a network request.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.bluetooth.BluetoothAdapter;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverAisinoExternalImpl;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data.PrinterReconciliationDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data.PrinterSlipDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template.TemplateFullConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * Стратегия для обрботки нефикальных принтеров.
 */
public class StandardPrinterStrategyNonFiscal implements NonFiscalPrinterStrategy {

    /**
     * The controller holds both the callback receiver and the saved printer name, so every method
     * here reads or changes that shared state.
     */
    private AisinoPrinterController controller;

    public StandardPrinterStrategyNonFiscal(AisinoPrinterController aisinoPrinterController) {
        BluetoothAdapter
                .getDefaultAdapter();
        // Stored without a null check, and every method except setSelectedDevice and
        // completeTransactionPrinting dereferences it.
        this.controller = aisinoPrinterController;
    }

    @Override
    public void setSelectedDevice(String deviceName) {
        //do nothing
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler callbackHandler, PrinterSeries brand) {
        // The receiver is installed before initialisation, so it is already in place for anything
        // the controller reports afterwards.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        controller.initPreferences(true, ru.fenvavo.aisinoprinterlib.enums.PrinterSeries.AISINO_A90_PRINTER);
    }

    @Override
    public String isSavedPrinterName() {
        // HybridPrinterModule puts this value into its combined "slip_fiscal" name.
        return controller.getSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        controller.clearSavedPrinter();
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler callbackHandler, InternalSlipData slipData, SlipSet slipResultBuilder) {
        // The receiver has to be replaced before print. Otherwise this slip's result would reach
        // the handler of the previous call.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        controller.print(TypePrint.SLIP_REPORT, new PrinterSlipDataConverterAisino().convert(slipData));
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler callbackHandler) {
        // When the handler is null, the receiver from an earlier call stays active and gets this
        // report's result. If no receiver was ever set, nothing receives it.
        if (callbackHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        }
        // The check report needs no input, so an empty PrinterReportsData is passed. The shift
        // report below likewise passes an empty PrinterRepeatData.
        controller.print(TypePrint.CHECK_REPORT, new PrinterReportsData.Builder().build());
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler callbackHandler) {
        if (callbackHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        }
        controller.print(TypePrint.SHIFT_REPORT, new PrinterRepeatData.Builder().build());
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler callbackHandler, InternalReconciliationData reconciliationData) {
        // Unlike the report and template methods, there is no null guard here: the handler is
        // wrapped whatever its value.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        controller.print(TypePrint.RECONCILIATION_SHORT, new PrinterReconciliationDataConverterAisino().convert(reconciliationData));
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler callbackHandler, InternalReconciliationData reconciliationData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        // Differs from the short report only in the TypePrint value. Both use the same converter
        // and the same data.
        controller.print(TypePrint.RECONCILIATION_FULL, new PrinterReconciliationDataConverterAisino().convert(reconciliationData));
    }

    @Override
    public void printTemplate(FiscalPrinterInternalHandler callbackHandler, InternalTemplateData slipData) {
        if (callbackHandler != null) {
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callbackHandler));
        }
        // Only the printing template is taken from slipData and converted. A null slipData fails
        // before anything is printed, although the receiver may already have been replaced.
        controller.print(TypePrint.TEMPLATE_PRINT,
                new PrinterTemplateData.Builder().printingTemplate(new TemplateFullConverterAisino().convert(slipData.getPrintingTemplate())).build());
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> responseCallbackReceiver) {
        // Posts a PrintingCheckRequest built from the DTO through the RetrofitNetworkManager
        // singleton. The reply is parsed as PrintingCheckResponse and passed to
        // responseCallbackReceiver through PrintingCheckRequestNetworkCallbackReceiver. The
        // printer controller is not involved.
        RetrofitNetworkManager
                .getInstance()
                .executePostRequest(new PrintingCheckRequest(printingCheckDto), PrintingCheckResponse.class,
                        new PrintingCheckRequestNetworkCallbackReceiver(responseCallbackReceiver));
    }

}
