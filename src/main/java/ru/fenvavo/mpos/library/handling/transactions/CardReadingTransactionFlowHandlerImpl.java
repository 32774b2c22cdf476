/*
 * Adapts card-reading transaction events from the service layer to a CardReadingCallbackHandler
 * held by BaseHandler. Most events are forwarded unchanged. Three of them also drive the client
 * interface: a reconnect request steps the client back first, an error cancels it first, and
 * completion clears the shared ProcessDataHolder and cancels the client before the callback is
 * told. The init, user-information and send-order-complete events are accepted but not passed on
 * to the callback.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class CardReadingTransactionFlowHandlerImpl extends BaseHandler<CardReadingCallbackHandler> implements
                                                                                                   CardReadingTransactionFlowHandler {


    /**
     * Only touched on completion, where all of its data is cleared.
     */
    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public CardReadingTransactionFlowHandlerImpl( CardReadingCallbackHandler callbackHandler,
                                                  ProcessDataHolder processDataHolder,
                                                  M4BankMposClientInterface m4BankMposClientInterface ) {
        super( callbackHandler );
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionInit() {

    }

    @Override
    public void onUserInformationRequested( boolean isRequiredUserPin, boolean isNeedSealCheck ) {

    }

    @Override
    public void onTransactionExecutionStatusChanged( TransactionExecutionStatus status ) {
        callbackHandler.onTransactionExecutionStatusChanged( status );
    }

    @Override
    public void onReconnectNeededToProcess() {
        // revertStep runs before the callback, so the client has already stepped back by the time
        // the caller is asked to reconnect.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onRequiredApplicationSelection( List<ApplicationIdConv> applicationIds ) {
        callbackHandler.onRequiredApplicationSelection( applicationIds );
    }

    @Override
    public void onReceiveCardData( SimpleCardTransactionData simpleCardTransactionData ) {
        // Card data reaches the callback under a different method name, onReceiveCommonCardData.
        callbackHandler.onReceiveCommonCardData( simpleCardTransactionData );
    }

    @Override
    public void onError( ErrorHandler errorHandler, TransactionErrorData transactionErrorData ) {
        // The client is cancelled before the caller hears of the error. A retryable error, handled
        // below, does not cancel, so the current step stays in place for a retry.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError( errorHandler, transactionErrorData );
    }

    @Override
    public void onErrorWithPossibilityToRetry( ErrorHandler errorHandler ) {
        callbackHandler.onErrorWithPossibilityToRetry( errorHandler );
    }

    @Override
    public void onTransactionDataReceivedError( TransactionData transactionData ) {
        callbackHandler.onTransactionDataReceivedError( transactionData );
    }

    @Override
    public void onTransactionDataReceived( TransactionData transactionData ) {
        callbackHandler.onTransactionDataReceived( transactionData );
    }

    @Override
    public void onSendOrderComplete() {
    }

    @Override
    public void onTransactionCompleted() {
        // Order matters here: shared data is cleared first, the client is cancelled second, and
        // only then is the callback told. A callback that reads the ProcessDataHolder at this
        // point finds it already cleared.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

}
