/*
 * Front end for the fiscal printer that forwards print, report, cash-in, cash-out and status
 * requests to the current FiscalPrinterModule. Nearly every call wraps the caller's handler in a
 * new PrintingCheckInternalHandlerImpl, so the module reports through one adapter type.
 * completeTransactionPrinting instead stamps session and counter data from DynamicDataHolder onto
 * the DTO. It also wraps a confirm adapter in a session-prolonging proxy. The module reference is
 * mutable: updatePrinterModule swaps in a new one built by the factory, and every later call goes
 * to that module.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.content.Context;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.PrintingCheckConfirmInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.PrintingCheckInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class PrinterServiceImpl implements PrinterService {

    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    /**
     * Not final because updatePrinterModule replaces it; whichever module was set last receives
     * all later calls.
     */
    private FiscalPrinterModule fiscalPrinterModule;

    public PrinterServiceImpl(FiscalPrinterModule fiscalPrinterModule,
                              DynamicDataHolder dynamicDataHolder,
                              SessionExpiringController sessionExpiringController
    ) {
        this.fiscalPrinterModule = fiscalPrinterModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void addPrinter(PrintReceiptTransactionHandler handler, PrinterSeries printerSeries) {
        // The handler is wrapped in a fresh adapter per request; the module never receives the
        // caller's handler directly.
        fiscalPrinterModule.addPrinter(new PrintingCheckInternalHandlerImpl(handler), printerSeries);
    }

    @Override
    public String isSavedPrinterName() {
        return fiscalPrinterModule.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterModule.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(String fontName) {
        fiscalPrinterModule.saveFontName(fontName);
    }

    @Override
    public void printLastFiscalCheck(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        // Same pattern as the other print calls: new adapter, receipt data and receipt type passed
        // through unchanged.
        fiscalPrinterModule.printLastFiscalCheck(
                new PrintingCheckInternalHandlerImpl(handler),
                receiptSet,
                fiscalReceiptType
        );
    }

    @Override
    public void printFiscalCheck(PrintReceiptTransactionHandler handler, InternalFiscalData dataFiscalData, ReceiptSet receiptSet) {
        fiscalPrinterModule.printFiscalCheck(new PrintingCheckInternalHandlerImpl(handler), dataFiscalData, receiptSet);
    }

    @Override
    public void printRepeatedCheck(PrintReceiptTransactionHandler handler, InternalRepeatData dataRepeatedCheckData,
                                   PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet) {
        fiscalPrinterModule.printRepeatedCheck(new PrintingCheckInternalHandlerImpl(handler), dataRepeatedCheckData,
                printerInformationCheck, receiptSet);
    }

    @Override
    public void printSlipCheck(PrintReceiptTransactionHandler handler, InternalSlipData dataSlipCheckData, SlipSet slipModel) {
        fiscalPrinterModule.printSlipCheck(new PrintingCheckInternalHandlerImpl(handler), dataSlipCheckData, slipModel);
    }

    @Override
    public void printReportX(PrintReceiptTransactionHandler handler, SlipSet slipModel) {
        fiscalPrinterModule.printReportX(new PrintingCheckInternalHandlerImpl(handler), slipModel);
    }

    @Override
    public void printReportZ(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet) {
        // Unlike the other print methods, a null handler is passed to the module as null instead
        // of being wrapped, so the module receives no adapter at all.
        if (handler != null) {
            fiscalPrinterModule.printReportZ(new PrintingCheckInternalHandlerImpl(handler), receiptSet);
        } else {
            fiscalPrinterModule.printReportZ(null, receiptSet);
        }
    }

    @Override
    public void printReportCheck(PrintReceiptTransactionHandler handler) {
        // Wrapped even when handler is null; only printReportZ checks for null before wrapping.
        fiscalPrinterModule.printReportCheck(new PrintingCheckInternalHandlerImpl(handler));
    }

    @Override
    public void printReportShift(PrintReceiptTransactionHandler handler) {
        fiscalPrinterModule.printReportShift(new PrintingCheckInternalHandlerImpl(handler));
    }

    @Override
    public void printReconciliationShortReport(PrintReceiptTransactionHandler handler, InternalReconciliationData dataReconciliationData) {
        fiscalPrinterModule.printReconciliationShortReport(new PrintingCheckInternalHandlerImpl(handler), dataReconciliationData);
    }

    @Override
    public void printReconciliationFullReport(PrintReceiptTransactionHandler handler, InternalReconciliationData dataReconciliationData) {
        fiscalPrinterModule.printReconciliationFullReport(new PrintingCheckInternalHandlerImpl(handler), dataReconciliationData);
    }

    @Override
    public void printCorrectionCheck(PrintReceiptTransactionHandler handler, InternalCorrectionData dataCorrectionCheckData,
                                     ReceiptSet receiptSet) {
        fiscalPrinterModule.printCorrectionCheck(new PrintingCheckInternalHandlerImpl(handler),
                dataCorrectionCheckData, receiptSet);
    }

    @Override
    public void setSelectedDevice(String IdDevice) {
        fiscalPrinterModule.setSelectedDevice(IdDevice);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler callbackHandler) {
        // Login and session come from the session holder, and the three counters from the printer
        // counters holder. They are read at call time, so they reflect the holders' state at the
        // moment printing is completed.
        String userName = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer currentTransactionNumber = dynamicDataHolder.getCountersPrinterDataHolder().getTransactionNumber();
        Integer currentOperationalDayNumber = dynamicDataHolder.getCountersPrinterDataHolder().getOperationalDayNumber();
        Integer currentMobileTerminalId = dynamicDataHolder.getCountersPrinterDataHolder().getMobileTerminalId();
        // The caller's DTO is modified in place. Any login, session or counter values it already
        // carried are overwritten, with null if the holder has none.
        printingCheckDto.setLogin(userName);
        printingCheckDto.setSession(session);
        printingCheckDto.setOperationalDayNumber(currentOperationalDayNumber);
        printingCheckDto.setTransactionNumber(currentTransactionNumber);
        printingCheckDto.setMobileTerminalId(currentMobileTerminalId);
        // Only this call wraps its handler in SessionProlongationInternalHandlerProxy with the
        // session controller. It uses the confirm adapter rather than the plain printing adapter.
        fiscalPrinterModule.completeTransactionPrinting(printingCheckDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new PrintingCheckConfirmInternalHandlerImpl(callbackHandler),
                        sessionExpiringController
                )
        );
    }

    @Override
    public void updatePrinterModule(PrinterType printerType, Context context, boolean debugMode) {
        // Replaces the module for all later calls; nothing from the previous module is passed to
        // the new one here.
        fiscalPrinterModule = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(printerType, context, debugMode);
    }

    @Override
    public void checkFiscalModule(PrintReceiptTransactionHandler callbackHandler) {
        // The status check reports through the same printing adapter as the print calls.
        fiscalPrinterModule.getFiscalModuleStatus(new PrintingCheckInternalHandlerImpl(callbackHandler));
    }

    @Override
    public void sendIntroduction(SendIntroductionHandler handler, InternalIntroductionData data) {
        // Cash-box handlers for introduction and payout are wrapped by the same
        // PrintingCheckInternalHandlerImpl adapter as print handlers.
        fiscalPrinterModule.sendIntroduction(
                new PrintingCheckInternalHandlerImpl(handler),
                data
        );
    }

    @Override
    public void sendPayout(SendPayoutHandler handler, InternalPayoutData data) {
        // Payout goes to the module's sendPayOut with the data unchanged, mirroring
        // sendIntroduction.
        fiscalPrinterModule.sendPayOut(
                new PrintingCheckInternalHandlerImpl(handler),
                data
        );
    }

    @Override
    public void printTemplate(PrintReceiptTransactionHandler handler, InternalTemplateData data) {
        // Template printing follows the common pattern: a fresh adapter per call and the data
        // passed through unchanged.
        fiscalPrinterModule.printTemplate(
                new PrintingCheckInternalHandlerImpl(handler),
                data
        );
    }
}
