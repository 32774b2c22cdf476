/*
 * Passes the flow events of a standalone reconciliation on to the caller's
 * ReconciliationCallbackHandler, doing client or holder housekeeping first for some of them. A
 * reconnect request reverts the client's step, an error cancels the client, and completion clears
 * all process data and cancels before notifying. Retry errors, status changes and transaction data
 * are forwarded with no state change, and init, user information and send-order events are
 * ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * The callback handler comes from BaseHandler; each forwarding method calls the callback with the
 * same arguments it received.
 */
public class ReconciliationFlowHandlerImpl extends BaseHandler<ReconciliationCallbackHandler> implements ReconciliationFlowHandler {


    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ReconciliationFlowHandlerImpl(ReconciliationCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                                         M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionInit() {
        //do nothing
    }

    @Override
    public void onUserInformationRequested(boolean isPinReq, boolean isManualReq) {
        //do nothing
    }

    @Override
    public void onSendOrderComplete() {
        //do nothing
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted before the caller hears of the reconnect; unlike onError, the
        // client is not cancelled.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // Cancelling comes first, so the client is stopped before the caller handles the error.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // No cancel here: the client is left as it is for the retry.
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // The shared holder is emptied and the client cancelled before the caller is told, so the
        // next operation does not see this reconciliation's data.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

}
