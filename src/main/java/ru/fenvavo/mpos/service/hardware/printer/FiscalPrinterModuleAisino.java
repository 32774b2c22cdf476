/*
 * Adapts the FiscalPrinterModule contract to a printer driven by an AisinoPrinterController by
 * splitting every call between two strategies built over that one controller. Fiscal-side
 * operations go to the fiscal strategy: fiscal, repeat and correction receipts, X and Z reports,
 * introduction and payout, fiscal module status and reprinting the last receipt. Everything else
 * goes to the non-fiscal one: device pairing and selection, the saved printer name, slips, report
 * and shift checks, reconciliations, templates and transaction completion. The class adds no logic
 * beyond this routing, so any behaviour change belongs in the strategies or the controller.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.hardware.printer.umka.AisinoPrinterFactory;
import ru.fenvavo.mpos.service.hardware.printer.umka.FiscalPrinterStrategy;
import ru.fenvavo.mpos.service.hardware.printer.umka.NonFiscalPrinterStrategy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleAisino implements FiscalPrinterModule {

    /**
     * Receives every fiscal-side call; AisinoPrinterFactory builds it with the logging flag from
     * the constructor.
     */
    private FiscalPrinterStrategy fiscalPrinterStrategy;
    /**
     * Receives device management, slip, report, reconciliation, template and
     * transaction-completion calls; it is built without the logging flag.
     */
    private NonFiscalPrinterStrategy nonFiscalPrinterStrategy;
    /**
     * Both strategies and saveFontName act on this one instance.
     */
    private AisinoPrinterController controller;

    /**
     * The controller must exist before the factory calls, because both strategies are built around
     * it; isLoggingEnabled reaches only the fiscal strategy.
     */
    public FiscalPrinterModuleAisino(Context context, boolean isLoggingEnabled) {
        BluetoothAdapter.getDefaultAdapter();
        controller = new AisinoPrinterController(context);
        fiscalPrinterStrategy = AisinoPrinterFactory.getFiscalStrategy(controller, isLoggingEnabled);
        nonFiscalPrinterStrategy = AisinoPrinterFactory.getNonFiscalStrategy(controller);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // Pairing goes to the non-fiscal strategy even though fiscal printing later uses the same
        // controller.
        nonFiscalPrinterStrategy.addPrinter(handler, printerSeries);
    }

    @Override
    public String isSavedPrinterName() {
        return nonFiscalPrinterStrategy.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        nonFiscalPrinterStrategy.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(String dirFontFolderName) {
        // Bypasses both strategies and stores the font folder on the controller itself.
        controller.saveFontPath(dirFontFolderName);
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData data, ReceiptSet set) {
        fiscalPrinterStrategy.printFiscalCheck(handler, data, set);
    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler handler, ReceiptSet set,
                                     FiscalReceiptType receiptType) {
        // Replaces the interface default, which reports success without printing, so here the
        // strategy decides what the receipt type selects.
        fiscalPrinterStrategy.printLastFiscalCheck(handler, set, receiptType);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData data,
                                   PrinterInformationCheck information, ReceiptSet set) {
        fiscalPrinterStrategy.printRepeatedCheck(handler, data, information, set);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData data, SlipSet set) {
        nonFiscalPrinterStrategy.printSlipCheck(handler, data, set);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet set) {
        // The X report takes a SlipSet yet is a fiscal-side operation, unlike slips, which go to
        // the non-fiscal strategy.
        fiscalPrinterStrategy.printReportX(handler, set);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet) {
        fiscalPrinterStrategy.printReportZ(handler, receiptSet);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
        nonFiscalPrinterStrategy.printReportCheck(handler);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
        nonFiscalPrinterStrategy.printReportShift(handler);
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler,
                                               InternalReconciliationData data) {
        nonFiscalPrinterStrategy.printReconciliationShortReport(handler, data);
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler,
                                              InternalReconciliationData data) {
        nonFiscalPrinterStrategy.printReconciliationFullReport(handler, data);
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData data) {
        fiscalPrinterStrategy.sendIntroduction(handler, data);
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData data) {
        fiscalPrinterStrategy.sendPayOut(handler, data);
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler,
                                     InternalCorrectionData data, ReceiptSet receiptSet) {
        fiscalPrinterStrategy.printCorrectionCheck(handler, data, receiptSet);
    }

    @Override
    public void setSelectedDevice(String selectedDevice) {
        nonFiscalPrinterStrategy.setSelectedDevice(selectedDevice);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto,
                                            SessionInternalHandler<PrintingCheckOutputData> handler) {
        // Transaction completion is delegated whole to the non-fiscal strategy, which reports
        // through the session handler.
        nonFiscalPrinterStrategy.completeTransactionPrinting(dto, handler);
    }


    @Override
    public void getFiscalModuleStatus(FiscalPrinterInternalHandler handler) {
        // Overrides the default that claims a fiscal module exists without asking; the strategy's
        // checkFiscalModule produces the answer instead.
        fiscalPrinterStrategy.checkFiscalModule(handler);
    }

    @Override
    public void printTemplate(FiscalPrinterInternalHandler handler, InternalTemplateData data) {
        // Overrides the default immediate-success response, so templates are actually handed to
        // the non-fiscal strategy.
        nonFiscalPrinterStrategy.printTemplate(handler, data);
    }
}
