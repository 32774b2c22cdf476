/*
 * Implements FiscalPrinterModule with method bodies that do nothing: no printing, no network
 * request and no call on any handler passed in. A caller that waits for a
 * FiscalPrinterInternalHandler or SessionInternalHandler callback after using this module never
 * hears back. The factory returns it off a supported terminal when the Atol flag is false.
 */
package ru.fenvavo.mpos.service.hardware.printer;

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
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleDefault implements FiscalPrinterModule {
   /**
    * Registration does nothing, so no initialization callback reaches wrappedHandler.
    */
   @Override
    public void addPrinter(FiscalPrinterInternalHandler wrappedHandler, PrinterSeries printerSeries) {

    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler wrappedHandler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet) {

    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler wrappedHandler,
                                   InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck informationCheck, ReceiptSet receiptSet) {

    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler wrappedHandler, InternalSlipData internalSlipData, SlipSet slipSet) {

    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler wrappedHandler, SlipSet slipSet) {

    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler wrappedHandler, ReceiptSet receiptSet) {

    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler wrappedHandler) {

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler wrappedHandler) {

    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {

    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {

    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler wrappedHandler, InternalCorrectionData correctionData, ReceiptSet receiptSet) {

    }

    /**
     * handler.onResult is never called, so the transaction-completion step gets no result. The
     * Shtrih-M module posts this data to the server instead, and the stub answers at once.
     */
    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler) {

    }

    @Override
    public void clearSavedPrinterName() {

    }

    /**
     * Returns null rather than a name, unlike the stub module's fixed "Stub", so a caller that
     * checks the result finds no saved printer.
     */
    @Override
    public String isSavedPrinterName() {
        return null;
    }

    @Override
    public void saveFontName(String name) {

    }

    /**
     * Cash introduction is ignored, as is payout below: nothing is sent and internalHandler is
     * never called.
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
