/*
 * Imitates a printer without hardware. Each print or report call at once reports success to the
 * caller's handler through a new PrinterCallbackReceiverStubImpl, passing the PrintingType that
 * matches the request. The completion is triggered from within the call itself, with no device or
 * connection step between. completeTransactionPrinting likewise answers at once with a successful
 * result instead of contacting the server. The name, font, device-selection, introduction and
 * payout calls keep no state and report nothing.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleStub implements FiscalPrinterModule {

    @Override
    public void addPrinter(FiscalPrinterInternalHandler wrappedHandler, PrinterSeries printerSeries) {
        // Registration reports onInitializationPreferences straight away, and printerSeries is
        // ignored.
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onInitializationPreferences();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler wrappedHandler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet) {
        // The input data and receiptSet are ignored. Across the print methods, only the
        // PrintingType passed to onCompletePrinting differs.
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.FISCAL_TRANSACTION);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler wrappedHandler, InternalRepeatData printingCheckResponse, PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.REPEAT_TRANSACTION);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler wrappedHandler, InternalSlipData internalSlipData, SlipSet slipSet) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.SLIP_REPORT);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler wrappedHandler, SlipSet slipSet) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.X_REPORT);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler wrappedHandler, ReceiptSet receiptSet) {
        // The Z report uses its own callback, onReportPrintingZ, rather than onCompletePrinting
        // with Z_REPORT, so a handler sees it through that separate method.
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onReportPrintingZ();
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler wrappedHandler) {
        // The check, shift, reconciliation and correction reports follow the same pattern, each
        // with its own PrintingType.
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.CHECK_REPORT);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler wrappedHandler) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.SHIFT_REPORT);

    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.RECONCILIATION_SHORT_REPORT);
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.RECONCILIATION_FULL_REPORT);
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler wrappedHandler, InternalCorrectionData correctionData, ReceiptSet receiptSet) {
        new PrinterCallbackReceiverStubImpl(wrappedHandler).onCompletePrinting(PrintingType.CORRECTION_CHECK);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler) {
        // handler is dereferenced directly, so it must not be null. The result is SUCCESSFUL with
        // a null second argument, an empty string and a freshly constructed PrintingCheckResponse.
        handler.onResult(new PrintingCheckOutputData(ResultType.SUCCESSFUL, null, "", new PrintingCheckResponse()));
    }

    @Override
    public void clearSavedPrinterName() {

    }

    @Override
    public String isSavedPrinterName() {
        // Returns a fixed non-null name, so a caller checking for a saved printer always finds
        // one.
        return "Stub";
    }

    @Override
    public void saveFontName(String name) {

    }

    /**
     * Unlike the print methods, this fires no callback, so a caller waiting on internalHandler
     * gets no reply. The same holds for sendPayOut.
     */
    @Override
    public void sendIntroduction(final FiscalPrinterInternalHandler internalHandler, InternalIntroductionData introductionData) {

    }

    @Override
    public void sendPayOut(final FiscalPrinterInternalHandler internalHandler, InternalPayoutData introductionData) {

    }

    @Override
    public void setSelectedDevice(String deviceName) {

    }
}
