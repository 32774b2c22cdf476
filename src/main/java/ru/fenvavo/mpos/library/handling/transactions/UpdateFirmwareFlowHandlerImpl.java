/*
 * Relays the events of a firmware update operation to an UpdateFirmwareCallbackHandler, including
 * the noNeedUpdate notice. The end points of the operation trigger cleanup: errors cancel the
 * client, and completion clears the shared ProcessDataHolder and then cancels. A reconnect request
 * reverts the client one step first. Init, order-sending and user-information events are accepted
 * and dropped.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class UpdateFirmwareFlowHandlerImpl extends BaseHandler<UpdateFirmwareCallbackHandler>
        implements UpdateFirmwareFlowHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public UpdateFirmwareFlowHandlerImpl(final UpdateFirmwareCallbackHandler callbackHandler,
                                         final ProcessDataHolder processDataHolder,
                                         final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * No holder flag is set here, in contrast with the payment flow.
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
        // Because the step is reverted first, the client is already at the previous step when the
        // caller is asked to reconnect.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onUserInformationRequested(boolean requestSignature, boolean isPinWasEntered) {

    }

    @Override
    public void noNeedUpdate() {
        // Forwarded without clearing the holder or cancelling the client, unlike
        // onTransactionCompleted.
        callbackHandler.noNeedUpdate();
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // Cancelling comes before notification. The retryable variant below forwards without
        // cancelling.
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
        // Cleanup runs before onTransactionCompleted, so the callback observes a cleared holder
        // and a cancelled client.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

}
