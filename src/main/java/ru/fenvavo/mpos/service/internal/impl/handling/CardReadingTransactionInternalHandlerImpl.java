/*
 * Adapts card-reader transaction callbacks to a CardReadingTransactionFlowHandler. Card prompts
 * and phase changes become TransactionExecutionStatus updates, while errors, retries, application
 * selection, card data and user-information requests are passed through. Register, transaction and
 * confirm results, successful data receipt and the counter callbacks are accepted and ignored, so
 * this adapter neither advances numbering nor records it for reversal. The status response is the
 * only result forwarded to session prolongation, and it first moves the status to
 * WAITING_FOR_CONFIRM.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public class CardReadingTransactionInternalHandlerImpl implements SimpleCardTransactionInternalHandler {

    /**
     * Receives every status update and passed-through event from this adapter.
     */
    private final CardReadingTransactionFlowHandler transactionFlowHandler;
    /**
     * Used only to build the session-prolongation handler for the status response.
     */
    private final SessionExpiringController sessionExpiringController;

    public CardReadingTransactionInternalHandlerImpl(final CardReadingTransactionFlowHandler transactionFlowHandler,
                                                     final SessionExpiringController sessionExpiringController) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData errorData) {
        transactionFlowHandler.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(final ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    /**
     * Register results are dropped here; unlike the status response, they neither change the
     * status nor reach session prolongation.
     */
    @Override
    public void onResult(final RegisterTransactionOutputData registerTransactionOutputData) {

    }

    @Override
    public void onResult(final TransactionOutputData outputData) {

    }

    @Override
    public void onResult(ConfirmOutputData outputData) {

    }

    /**
     * Nothing is forwarded on order completion.
     */
    @Override
    public void onSendOrderComplete() {

    }

    /**
     * Configuration completion is reported as its own status, CONFIGURATION_COMPLETED.
     */
    @Override
    public void onConfigurationCompleted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIGURATION_COMPLETED);
    }

    @Override
    public void onTransactionInit() {
        this.transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(final boolean needMerchantPassword,
                                           final boolean needBackendPassword) {
        // Both password flags are passed through as received.
        this.transactionFlowHandler.onUserInformationRequested(needMerchantPassword, needBackendPassword);
    }

    @Override
    public void onTransactionDataReceivedError(final TransactionData transactionData) {
        this.transactionFlowHandler.onTransactionDataReceivedError(transactionData);
    }

    /**
     * Only the error variant of data receipt reaches the flow handler; successful TransactionData
     * is dropped, and card data arrives through onCardDataReceived instead.
     */
    @Override
    public void onTransactionDataReceived(final TransactionData transactionData) {

    }

    @Override
    public void onTransactionCompleted() {
        this.transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onReconnectNeeded() {
        this.transactionFlowHandler.onReconnectNeededToProcess();
    }

    /**
     * Both counter callbacks do nothing, so no transaction or operational day numbers are advanced
     * or saved for reversal.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {

    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {

    }

    @Override
    public void onSendingStatusRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.SENDING_STATUS);
    }

    /**
     * The status response plays the part the register result has in
     * AlipayTransactionInternalHandlerImpl: WAITING_FOR_CONFIRM is set before the
     * session-prolongation handler receives the data.
     */
    @Override
    public void onResult(StatusOutputData statusOutputData) {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(
                statusOutputData);
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int repeat) {
        transactionFlowHandler.onRepeat(repeat);
    }

    /**
     * Each card prompt maps to one status: PLEASE_INSERT_CARD, PLEASE_REMOVE_CARD, CARD_INSERTED,
     * USE_CHIP and the mobile-instruction prompt report progress without carrying data.
     */
    @Override
    public void onPleaseInsertCard() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_INSERT_CARD);
    }

    @Override
    public void onPleaseRemoveCard() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_REMOVE_CARD);
    }

    @Override
    public void onCardInserted() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_INSERTED);
    }

    @Override
    public void useChip() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.USE_CHIP);
    }

    @Override
    public void onNeedToCompleteMobileInstructionsAndTapAgain() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.COMPLETE_MOBILE_INSTRUCTIONS_AND_TAP);
    }

    /**
     * A generic status change is always reported as PINPAD_ENTER_PIN_STARTED.
     */
    @Override
    public void onStatusChanged() {
        this.transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PINPAD_ENTER_PIN_STARTED);
    }

    /**
     * The candidate application list is forwarded as is; choosing among them is left to the flow
     * handler.
     */
    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationList) {
        this.transactionFlowHandler.onRequiredApplicationSelection(applicationList);
    }

    /**
     * Card data goes to the flow handler's onReceiveCardData, the only path by which read card
     * data leaves this adapter.
     */
    @Override
    public void onCardDataReceived(SimpleCardTransactionData transactionData) {
        this.transactionFlowHandler.onReceiveCardData(transactionData);
    }
}
