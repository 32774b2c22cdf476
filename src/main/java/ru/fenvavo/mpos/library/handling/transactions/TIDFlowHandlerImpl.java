/*
 * Relays the events of a terminal-ID operation to a TIDCallbackHandler, adding cleanup where the
 * operation ends or must step back. Errors cancel the client. Completion clears the shared
 * ProcessDataHolder and cancels the client. A reconnect request reverts the client one step before
 * the callback is told. Init, order-sending and user-information events are accepted and ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class TIDFlowHandlerImpl extends BaseHandler<TIDCallbackHandler> implements TIDFlowHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public TIDFlowHandlerImpl(final TIDCallbackHandler callbackHandler,
                              final ProcessDataHolder processDataHolder,
                              final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * Does nothing. Unlike the payment flow handler, it sets no wait flag in the holder.
     */
    @Override
    public void onTransactionInit() {

    }

    @Override
    public void onSendOrderComplete() {

    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
        callbackHandler.onTransactionExecutionStatusChanged(status);
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted first, so the client is already back at the earlier step when the
        // callback runs.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onUserInformationRequested(boolean requestSignature, boolean isPinWasEntered) {

    }

    @Override
    public void onCompliteWithTID(TerminalIdResultConvData terminalIdResultConvData) {
        callbackHandler.onCompliteWithTID(terminalIdResultConvData);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The client is cancelled before the callback reports the error. The retryable error
        // method below forwards without cancelling.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transaction) {
        callbackHandler.onTransactionDataReceivedError(transaction);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transaction) {
        callbackHandler.onTransactionDataReceived(transaction);
    }

    @Override
    public void onTransactionCompleted() {
        // Data is cleared and the client cancelled before onTransactionCompleted, so the callback
        // sees a finished, empty state.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }
}
