/*
 * Relays payment transaction events from the service to a TransactionFlowCallbackHandler while
 * recording progress in the shared ProcessDataHolder. Init marks the holder as waiting to send
 * online. Received transaction data, successful or not, stores its operational day and transaction
 * numbers. A user information request sets the wait-for-data and signature flags. Errors cancel
 * the client before notifying; completion clears the holder but, unlike the terminal-ID and
 * firmware flows, leaves the client uncancelled.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class TransactionFlowHandlerImpl extends BaseHandler<TransactionFlowCallbackHandler>
        implements TransactionFlowHandler {

    /**
     * Protected rather than private, so subclasses can read and update the same holder.
     */
    protected final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public TransactionFlowHandlerImpl(final TransactionFlowCallbackHandler callbackHandler,
                                      final ProcessDataHolder processDataHolder,
                                      final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onSendOrderComplete() {
        callbackHandler.onSendOrderComplete();
    }

    @Override
    public void onTransactionInit() {
        // The flag is set before the callback runs, so code reacting to onTransactionInit already
        // sees the holder waiting to send online.
        processDataHolder.setWaitForSendTransactionOnline(true);
        callbackHandler.onTransactionInit();
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
        callbackHandler.onTransactionExecutionStatusChanged(status);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The client is cancelled before the callback hears of the error. The retryable variant
        // below only forwards.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transaction) {
        // Both numbers are stored even when the received data reports an error, exactly as
        // onTransactionDataReceived does.
        processDataHolder.setOperationalDayNumber(transaction.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transaction.getTransactionNumber());
        callbackHandler.onTransactionDataReceivedError(transaction);
    }

    @Override
    public void onUserInformationRequested(boolean requestSignature, boolean isPinWasEntered) {
        // If a PIN was already entered, the client's current command is skipped before the holder
        // is flagged. For example, requestSignature=false with isPinWasEntered=true skips the
        // command, sets waitForUserData to true and waitForUserSignature to false. Only the
        // signature flag reaches the callback.
        if (isPinWasEntered) m4BankMposClientInterface.skipCommand();
        processDataHolder.setWaitForUserData(true);
        processDataHolder.setWaitForUserSignature(requestSignature);
        callbackHandler.onUserInformationRequested(requestSignature);
    }

    @Override
    public void onTransactionDataReceived(final TransactionData transaction) {
        processDataHolder.setOperationalDayNumber(transaction.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transaction.getTransactionNumber());
        callbackHandler.onTransactionDataReceived(transaction);
    }

    @Override
    public void onTransactionCompleted() {
        // Only the holder is reset here; the client is not cancelled, in contrast with onError.
        processDataHolder.clearAllData();
        callbackHandler.onTransactionCompleted();
    }

}
