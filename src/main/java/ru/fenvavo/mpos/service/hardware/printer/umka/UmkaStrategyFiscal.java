/*
 * Runs each fiscal operation through a state machine. Every public call resets the current state
 * to a fresh UnknownState, wraps the caller's handler in a PrinterCallbackReceiverUmkaImpl, packs
 * its inputs into an operation-data object and hands both to the state. States move the operation
 * on by calling setNewState, which swaps in the next state and makes it run the same operation
 * with the same data. Fiscal and correction receipts also share one session id, which retries
 * reuse.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.commons.utils.RandomUtils;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmkaImpl;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.FiscalState;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.StateHolder;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.UnknownState;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class UmkaStrategyFiscal implements StateHolder, FiscalPrinterStrategy {

    /**
     * Session id of the latest first attempt at a fiscal or correction receipt; it stays null
     * until one is made.
     */
    private String lastSessionId;
    private FiscalState fiscalState = new UnknownState(this);

    /**
     * Each public operation calls this first, so it starts from UnknownState whatever state the
     * previous operation ended in.
     */
    private void prepareOperation() {
        fiscalState = new UnknownState(this);
    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler callback, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        prepareOperation();
        fiscalState.printRepeatLastCheck(getReceiver(callback), new RepeatLastFiscalUmkaOperationData(receiptSet, fiscalReceiptType));
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler callback, InternalRepeatData allData, PrinterInformationCheck check, ReceiptSet receiptSet) {
        prepareOperation();
        fiscalState.printRepeatCheck(getReceiver(callback), new RepeatUmkaOperationData(allData, receiptSet));
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler callback, InternalIntroductionData data) {
        prepareOperation();
        // Only the amount of the currency amount is passed on; a null data or currency amount
        // throws NullPointerException here.
        fiscalState.sendIntroduction(getReceiver(callback),
                new EncashmentUmkaOperationData(data.getCurrencyAmount().getAmount()));
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler callback, InternalPayoutData data) {
        prepareOperation();
        fiscalState.sendPayOut(getReceiver(callback), new EncashmentUmkaOperationData(data.getCurrencyAmount().getAmount()));
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler callback, InternalCorrectionData data, ReceiptSet receiptSet) {
        prepareOperation();
        // A repeatsNumber above 0 marks a retry of the previous receipt.
        boolean isRepeat = data.getRepeatsNumber() > 0;
        // A new 30-digit id is generated on every call, but only a first attempt stores it; on a
        // retry it is discarded.
        String sessionId = RandomUtils.generateRandomDigitString(30);
        if (!isRepeat) {
            this.lastSessionId = sessionId;
        }
        // Example: a first attempt with repeatsNumber 0 stores and sends id A, a retry with
        // repeatsNumber 1 sends A again, and the next new receipt stores B. The id is shared with
        // printFiscalCheck, so a retry reuses whichever kind of receipt stored last, and a retry
        // before any first attempt sends null.
        fiscalState.printCorrectionCheck(getReceiver(callback), new CorrectionUmkaOperationData(data, isRepeat ? lastSessionId : sessionId, receiptSet));
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler callback, InternalFiscalData data, ReceiptSet receiptSet) {
        prepareOperation();
        boolean isRepeat = data.getRepeatsNumber() > 0;
        String sessionId = RandomUtils.generateRandomDigitString(30);
        if (!isRepeat) {
            this.lastSessionId = sessionId;
        }
        // Same session-id rule as printCorrectionCheck, over the same lastSessionId field.
        fiscalState.printFiscalCheck(getReceiver(callback), new FiscalUmkaOperationData(data, isRepeat ? lastSessionId : sessionId, receiptSet));
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler callback, SlipSet slipSet) {
        prepareOperation();
        fiscalState.printReportX(getReceiver(callback), new XReportUmkaOperationData(slipSet));
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler callback, ReceiptSet receiptSet) {
        prepareOperation();
        fiscalState.printReportZ(getReceiver(callback), new ZReportUmkaOperationData(receiptSet));
    }

    @Override
    public void checkFiscalModule(FiscalPrinterInternalHandler callback) {
        prepareOperation();
        fiscalState.checkFiscalModule(getReceiver(callback), new BaseUmkaOperationData());
    }

    /**
     * Creates a new receiver for each operation, so each handler is tied only to the call that
     * created it.
     */
    private PrinterCallbackReceiverUmkaImpl getReceiver(FiscalPrinterInternalHandler callback) {
        return new PrinterCallbackReceiverUmkaImpl(callback);
    }

    /**
     * Called by states to hand the operation on. The field is assigned before makeOperation, so
     * the new state is current while it runs; a further setNewState from inside it replaces it in
     * turn.
     */
    @Override
    public void setNewState(PrinterCallbackReceiverUmka callback, FiscalState state, UmkaOperation umkaOperationType, BaseUmkaOperationData data) {
        this.fiscalState = state;
        this.fiscalState.makeOperation(callback, umkaOperationType, data);
    }

}
