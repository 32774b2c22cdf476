/*
 * Callback handler for reversing the last card payment, wired to an M4PaymobHelper. Each failure
 * of the reversal (authorization, generic error, wrong API call, failed reconnect) becomes one
 * helper.sendM4RevertError call. Retryable errors make the transaction manager repeat the last
 * request, and a reconciliation demand runs reconciliation inside the transaction. Success and
 * reconciliation completion are only logged. The interactive steps of a normal payment, such as
 * the PIN pad, device selection, printing and transaction data requests, have empty bodies, so
 * this handler takes no part in them.
 */
package ru.quaralix.m4;

import java.util.List;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public class RevertCurrentOperationCallbackHandlerImpl implements LastReversalCardPaymentCallbackHandler<Result> {
    /**
     * Gives access to the client interface and to the error channel; every non-empty callback goes
     * through it.
     */
    private final M4PaymobHelper helper;

    public RevertCurrentOperationCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    /**
     * Reports a fixed authorization-failure message in Russian.
     */
    @Override
     public void notAuthorized(){
        helper.sendM4RevertError("Ошибка авторизации");
     }

    /**
     * Only logged; the result is not handed to the helper, so this handler passes no success
     * signal on.
     */
    @Override
    public void onCompleted(Result result) {
        GhLogger.log("m4", "RevertCurrentOperationCallbackHandlerImpl onCompleted");
    }

    /**
     * Retries the same request instead of reporting an error; the handler argument is not
     * consulted.
     */
    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler handler) {
        helper.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    /**
     * Empty, so a further reversal demand raised while reverting is ignored here.
     */
    @Override
    public void onRequiredReversal(String s, ResultCode resultCode) {
        ;
    }

    /**
     * The text sent is the callback's own name, as in onWrongApiCalled, so the receiving side can
     * tell the two failures apart.
     */
    @Override
    public void onError(ErrorHandler handler, TransactionErrorData transactionErrorData) {
        GhLogger.log("m4", "RevertCurrentOperationCallbackHandlerImpl onError");
        helper.sendM4RevertError("onError");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "RevertCurrentOperationCallbackHandlerImpl onWrongApiCalled");
        helper.sendM4RevertError("onWrongApiCalled");
    }

    /**
     * Cancels only when the library asks for it; with needCancel false nothing is reported and the
     * reason is dropped.
     */
    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean needCancel, String reason) {
        GhLogger.log("m4", "RevertCurrentOperationCallbackHandlerImpl onDisconnectedEventReceivedOrCanNotEstablishConnection");
        if (needCancel) {
            helper.getClientInterface().cancel();
        }

    }
    /**
     * Cancels the client first and then reports a Russian message about failing to reconnect, so
     * the error is sent after the cancel call has been made.
     */
    @Override
    public void onReconnectNeededToProcess() {
        GhLogger.log("m4", "Reconciliation completed!!!");
        helper.getClientInterface().cancel();
        helper.sendM4RevertError("Не удалось переподключиться");
    }

    /**
     * From here on, the callbacks for card data, the PIN pad, transaction data, and device and
     * printer selection have empty bodies.
     */
    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean isSmartCardWorksOnline_and_not_rebootedInTransaction){
        ;
    }


    @Override
    public void onConnectingProcessStarted(String threadName) {
        ;
    }

    @Override
    public void onTransactionInit() {
        ;
    }

    @Override
    public void onCreatePinPadButtons() {
        ;
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData buttonData) {
        ;
    }

    @Override
    public void onCloseKeyboard() {
        ;
    }

    @Override
    public void onTransactionDataRequested() {
        ;
    }

    @Override
    public void onTransactionAmountRequested() {
        ;
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv styleType) {
        ;
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        ;
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        ;
    }

    @Override
    public void onActivityUpdateUiThread() {
        ;
    }

    @Override
    public void onWorkFlowDataRequested() {
        ;
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        ;
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        ;
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        ;
    }


    /**
     * Runs reconciliation on the transaction manager while the transaction is still open; beyond
     * that, the request is only logged.
     */
    @Override
    public void onReconciliationRequiredToProcess() {
        GhLogger.log("m4", "Reconciliation required!!!");
        helper.getClientInterface().getTransactionManager().makeReconciliationDuringTransaction();
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List list) {
        ;
    }

    @Override
    public void onNoBoundedDevicesFound() {
        ;
    }

    @Override
    public void onRequiredApplicationSelection(List applicationList) {
        ;
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalStatusData) {
        ;
    }

    @Override
    public void onUpdateElementPin(int elem) {
        ;
    }

    @Override
    public void onSendOrderComplete() {
        ;
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        ;
    }

    @Override
    public void onErrorStatusTransaction() {
        ;
    }

    /**
     * Logged only; this handler starts no further step after reconciliation.
     */
    @Override
    public void onReconciliationCompleted(Result result) {
        GhLogger.log("m4", "Reconciliation completed!!!");
    }

    @Override
    public void onRepeat(int i) {
        ;
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        ;
    }

    @Override
    public void onUserInformationRequested(boolean isRawDataNeeded) {
        ;
    }

    /**
     * Print results are ignored, like the other printing callbacks.
     */
    @Override
    public void onCompletedPrinting(PrinterResult printerResult) {

        ;
    }

    @Override
    public void onTransactionCompleted() {
        ;
    }

    @Override
    public void onNoBoundedPrinterFound() {
        ;
    }

    @Override
    public void onPrinterToUseSelectionRequested(List list) {
        ;
    }

    @Override
    public void onDeviceToUseSelectionRequested(List list) {
        ;
    }

    @Override
    public void onRequestedReportZ() {
        ;
    }

    /**
     * Empty like the rest, so a wrong-terminal signal produces no error report through the helper.
     */
    @Override
    public void onWrongTerminal() {
        ;
    }
}
