/*
 * Joins two printer modules into one FiscalPrinterModule by forwarding each call to one of them,
 * with no processing of its own. Fiscal work goes to moduleForFiscal: fiscal, repeated and last
 * fiscal checks, X and Z reports, introduction, payout, device selection, transaction completion
 * and the status query. Slip and non-fiscal work goes to moduleForSlip: slip checks, check and
 * shift reports, reconciliation reports and templates. Printer registration and clearing the saved
 * name reach both modules, the slip module first. The saved name reported outward is built from
 * both modules' names.
 */
package ru.fenvavo.mpos.service.hardware.printer.hybrid;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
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
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * The type parameters only require FiscalPrinterModule, so the same module type, or even the same
 * instance, may fill both roles.
 */
public class HybridPrinterModule<ModuleForSlip extends FiscalPrinterModule, ModuleForFiscal extends FiscalPrinterModule> implements FiscalPrinterModule {

    /**
     * Set only by the constructor, which has no null check, so a null module fails with a
     * NullPointerException on the first call routed to it.
     */
    private ModuleForSlip moduleForSlip;
    private ModuleForFiscal moduleForFiscal;

    public HybridPrinterModule(ModuleForSlip moduleForSlip, ModuleForFiscal moduleForFiscal) {
        this.moduleForSlip = moduleForSlip;
        this.moduleForFiscal = moduleForFiscal;
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler callbackHandler, PrinterSeries printerSeries) {
        // Both modules get the same handler and series, slip first. If the slip module throws, the
        // fiscal module is never registered.
        moduleForSlip.addPrinter(callbackHandler, printerSeries);
        moduleForFiscal.addPrinter(callbackHandler, printerSeries);
    }

    @Override
    public String isSavedPrinterName() {
        // Slip name first, then fiscal name, joined by an underscore: "A" and "B" give "A_B". A
        // null name is formatted as the text "null", so the result is never null.
        return String.format("%s_%s", moduleForSlip.isSavedPrinterName(), moduleForFiscal.isSavedPrinterName());
    }

    @Override
    public void clearSavedPrinterName() {
        // Same order as addPrinter, so an exception from the slip side leaves the fiscal module's
        // saved name in place.
        moduleForSlip.clearSavedPrinterName();
        moduleForFiscal.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler callbackHandler, InternalFiscalData data, ReceiptSet internalData) {
        moduleForFiscal.printFiscalCheck(callbackHandler, data, internalData);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler callbackHandler, InternalRepeatData data, PrinterInformationCheck lastCheck, ReceiptSet internalData) {
        moduleForFiscal.printRepeatedCheck(callbackHandler, data, lastCheck, internalData);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler callbackHandler, InternalSlipData data, SlipSet internalSlipData) {
        moduleForSlip.printSlipCheck(callbackHandler, data, internalSlipData);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler callbackHandler, SlipSet internalSlipData) {
        // The X report is printed by the fiscal module even though it carries a SlipSet.
        moduleForFiscal.printReportX(callbackHandler, internalSlipData);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler callbackHandler, ReceiptSet internalData) {
        moduleForFiscal.printReportZ(callbackHandler, internalData);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler callbackHandler) {
        // Check and shift reports come from the slip side, unlike the X and Z reports.
        moduleForSlip.printReportCheck(callbackHandler);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler callbackHandler) {
        moduleForSlip.printReportShift(callbackHandler);
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler callbackHandler, InternalReconciliationData data) {
        moduleForSlip.printReconciliationShortReport(callbackHandler, data);
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler callbackHandler, InternalReconciliationData data) {
        moduleForSlip.printReconciliationFullReport(callbackHandler, data);
    }

    @Override
    public void setSelectedDevice(String deviceName) {
        // Only the fiscal module learns the selected device. The slip module keeps whatever
        // selection it already had.
        moduleForFiscal.setSelectedDevice(deviceName);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> responseCallbackReceiver) {
        // Transaction completion is handled by the fiscal module alone, and its callback receiver
        // gets the output data.
        moduleForFiscal.completeTransactionPrinting(printingCheckDto, responseCallbackReceiver);
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler callbackHandler, InternalIntroductionData data) {
        moduleForFiscal.sendIntroduction(callbackHandler, data);
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler callbackHandler, InternalPayoutData data) {
        moduleForFiscal.sendPayOut(callbackHandler, data);
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler callbackHandler, InternalCorrectionData data, ReceiptSet internalData) {

    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler callbackHandler, ReceiptSet internalData, FiscalReceiptType fiscalReceiptType) {
        moduleForFiscal.printLastFiscalCheck(callbackHandler, internalData, fiscalReceiptType);
    }

    @Override
    public void saveFontName(String fontName) {

    }

    @Override
    public void printTemplate(FiscalPrinterInternalHandler callbackHandler, InternalTemplateData data) {
        // Templates are printed by the slip module.
        moduleForSlip.printTemplate(callbackHandler, data);
    }

    @Override
    public void getFiscalModuleStatus(FiscalPrinterInternalHandler handler) {
        // Only the fiscal module is asked for fiscal status. The slip module is never queried.
        moduleForFiscal.getFiscalModuleStatus(handler);
    }
}
