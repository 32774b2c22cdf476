/*
 * Receives the card library's callbacks during a card refund and turns the few that need an answer
 * into calls on the helper's transaction manager: refund data, user data, reconciliation, retry,
 * online processing and PIN keyboard settings. Progress, errors and the final transaction data go
 * out through the helper's refund-cancel message, error, data and finish senders. The transaction
 * and refund type are held as state and must be set through the setters before the library asks
 * for refund data, because onRefundDataRequested sends them as they stand. Most other callbacks
 * only log.
 */
package ru.quaralix.m4;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public class CardRefundCallbackHandlerImpl implements EasyCardRefundCallbackHandler<Result> {
    private final M4PaymobHelper helper;
    /**
     * Null until setTransaction is called; onRefundDataRequested passes whatever is held here at
     * that moment.
     */
    private Transaction transaction;
    /**
     * Starts as General, so a refund for which setRefundType was never called still sends a type.
     */
    private RefundType refundType = RefundType.General;

    public CardRefundCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    /**
     * Must be called before the library raises onRefundDataRequested, or that callback passes
     * null.
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Replaces the General default; takes effect only if called before the refund data is
     * requested.
     */
    public void setRefundType(RefundType refundType) {
        this.refundType = refundType;
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        GhLogger.log("m4", "Reader has been received");
    }

    @Override
    public void onRequiredReversal(String paymentId, ResultCode resultCode) {
        GhLogger.log("m4", String.format("onRequiredReversal: %s, resultCode: %s", paymentId, resultCode.name()));
    }

    @Override
    public void onNoBoundedDevicesFound() {
        GhLogger.log("m4", "No bounded readers");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        GhLogger.log("m4", "onDeviceToUseSelectionRequested");
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        GhLogger.log("m4", "onDeviceToConnectSelectionRequested");
    }

    /**
     * Only logs; the end of the refund is reported to the helper from onTransactionDataReceived
     * instead.
     */
    @Override
    public void onCompleted(Result o) {
        GhLogger.log("m4", "onCompleted");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "onWrongApiCalled");
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean isEmvCard) {
        GhLogger.log("m4", "onReceiveCardData");
        // Only an EMV card triggers the online processing call here; for any other card this
        // callback just logs.
        if (isEmvCard) {
            helper.getClientInterface().getTransactionManager().processOnlineTransaction(false);
        }
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList) {
        GhLogger.log("m4", "onRequiredApplicationSelection");
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        GhLogger.log("m4", String.format("onTransactionExecutionStatusChanged: %s", transactionExecutionStatus.name()));
        // Every status change is forwarded as a progress message made of a fixed prefix and the
        // enum name, so each step of the refund shows up on the helper's message channel.
        helper.sendM4PayCancelMessage("Выполнение транзакции. " + transactionExecutionStatus.name());
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The cast requires every ErrorHandler passed here to be an AllError; any other
        // implementation would throw ClassCastException before anything is reported.
        AllError allErrorId = (AllError) errorHandler;

        // Builds one string such as "Error name: X description: Y code: Z", and that same string
        // is both logged and sent to the helper.
        String errorText = "Error name: " + allErrorId.name() + " description: " + errorHandler.getDescription() + " code: " + errorHandler.getCode();

        GhLogger.log("m4", "onError (cardRefund): " + errorText);

        // Errors go to the error sender, not the message sender used for progress.
        helper.sendM4PayCancelError(errorText);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        AllError allErrorId = (AllError) errorHandler;

        GhLogger.log("m4", String.format("onErrorWithPossibilityToRetry: %s, description: %s", allErrorId.name(), errorHandler.getDescription()));
        // Asks the library to repeat its last request at once; this class keeps no retry count,
        // and onRepeat only logs.
        helper.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        GhLogger.log("m4", "onTransactionDataReceivedError");
        // A fixed error text is sent, and the received TransactionData is not used.
        helper.sendM4PayCancelError("Ошибка получения данных транзакции");
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        GhLogger.log("m4", "refund onTransactionDataReceived");

        // Gson serialises the whole TransactionData object to JSON; the same string is logged and
        // then sent to the helper.
        String resp = new Gson().toJson(transactionData);
        GhLogger.log("m4", "TransactionData: " + resp);

        // Sends the data first, then a progress message, then the finish signal with an empty
        // string, so the finish arrives after the data it belongs to.
        helper.sendM4PayCancelTransactionData(resp);
        helper.sendM4PayCancelMessage("Данные транзакции получены. Завершение транзакции");
        helper.sendM4PayCancelFinish("");

    }

    @Override
    public void onUserInformationRequested(boolean isEmvCard) {
        GhLogger.log("m4", "onUserInformationRequested (cardRefund)");
        // Answers the request with three empty strings, so no user information is collected for a
        // refund.
        helper.getClientInterface().getTransactionManager().sendTransactionUserData("", "", "");
    }


    @Override
    public void onNoBoundedPrinterFound() {
        GhLogger.log("m4", "onNoBoundedPrinterFound");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {
        GhLogger.log("m4", "onPrinterToUseSelectionRequested");
    }

    @Override
    public void onRequestedReportZ() {
        GhLogger.log("m4", "onRequestedReportZ");
    }

    @Override
    public void onCompletedPrinting(PrinterResult<PrinterErrorData, PrinterBaseData> result) {
        GhLogger.log("m4", "onCompletedPrinting");
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData status) {
        GhLogger.log("m4", "onStatusFiscalModule");
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        GhLogger.log("m4", "onPrinterForRegistrationGettingCompleted");
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        GhLogger.log("m4", "onDisconnectedEventReceivedOrCanNotEstablishConnection");
    }

    @Override
    public void onConnectingProcessStarted(String connectDesc) {
        GhLogger.log("m4", String.format("onConnectingProcessStarted: %s", connectDesc));
    }

    @Override
    public void onReconciliationRequiredToProcess() {
        GhLogger.log("m4", "onReconciliationRequiredToProcess");
        GhLogger.log("m4", "Reconciliation required!!!");
        // Runs reconciliation inside the current transaction; the matching
        // onReconciliationCompleted only logs.
        helper.getClientInterface().getTransactionManager().makeReconciliationDuringTransaction();
    }

    @Override
    public void onReconciliationCompleted(Result result) {
        GhLogger.log("m4", "onReconciliationCompleted");
        GhLogger.log("m4", "Reconciliation completed!!!");
    }

    @Override
    public void onReconnectNeededToProcess() {
        GhLogger.log("m4", "onReconnectNeededToProcess");
    }

    @Override
    public void notAuthorized() {
        GhLogger.log("m4", "notAuthorized");
    }

    @Override
    public void onRepeat(int i) {
        GhLogger.log("m4", "onRepeat");
    }

    @Override
    public void onRefundDataRequested() {
        GhLogger.log("m4", "onRefundDataRequested");
        // The amount is read from the helper at the moment of the request and is not stored in
        // this class; the transaction and type are the values set through the setters.
        helper.getClientInterface().getTransactionManager().setRefundData(this.transaction, helper.getAmount(), this.refundType);
    }


    @Override
    public void onTransactionCompleted() {
        GhLogger.log("m4", "onTransactionCompleted");
    }

    @Override
    public void onTransactionInit() {
    }

    @Override
    public void onActivityUpdateUiThread() {
        GhLogger.log("m4", "onActivityUpdateUiThread");
    }


    @Override
    public void onCreatePinPadButtons() {
        GhLogger.log("m4", "onCreatePinPadButtons");
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData data) {
        GhLogger.log("m4", "onShowPinPadKeyBoard");
    }

    @Override
    public void onUpdateElementPin(int position) {
        GhLogger.log("m4", "onUpdateElementPin");
    }

    @Override
    public void onCloseKeyboard() {
        GhLogger.log("m4", "onCloseKeyboard");
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv) {
        // The reader waits for the PIN keyboard settings before it takes the PIN, so they are
        // always answered (default style), as the payment handler does.
        helper.getClientInterface().getTransactionManager()
                .addVirtualPinKeyboardData(new VirtualPinKeyboardData.Builder(new HashMap<String, Object>()).build());
    }

    @Override
    public void onSendOrderComplete() {
    }

    @Override
    public void onRequiredHostAddress() {
        GhLogger.log("m4", "onRequiredHostAddress");
    }
}
