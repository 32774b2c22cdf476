/*
 * Turns card-transaction events from the service layer into calls on a
 * CardTransactionFlowCallbackHandler held by BaseHandler. On the way it keeps the shared
 * ProcessDataHolder up to date: operational day and transaction numbers from transaction data, the
 * user-data and signature wait flags, and the send-online flag. The holder is cleared on
 * completion. Some events also steer the client interface: it is cancelled on finishing card data
 * and on completion, stepped back on reconnect, and its current command is skipped when a seal
 * check is needed. PIN-pad and host-address events reach the callback only when it implements the
 * matching extended interface.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.HostDataCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

import timber.log.Timber;

/**
 * Обработчик транзакций
 */
public class CardTransactionFlowHandlerImpl extends BaseHandler<CardTransactionFlowCallbackHandler> implements
                                                                                                   CardTransactionFlowHandler {

    /**
     * Shared through the constructor; this class writes several flags and numbers into it and
     * clears it on completion.
     */
    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public CardTransactionFlowHandlerImpl( CardTransactionFlowCallbackHandler callbackHandler,
                                           ProcessDataHolder processDataHolder,
                                           M4BankMposClientInterface m4BankMposClientInterface ) {
        super( callbackHandler );
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onSendOrderComplete() {
        callbackHandler.onSendOrderComplete();
    }

    @Override
    public void onTransactionInit() {
        callbackHandler.onTransactionInit();
    }

    @Override
    public void onTransactionExecutionStatusChanged( TransactionExecutionStatus transactionExecutionStatus ) {
        callbackHandler.onTransactionExecutionStatusChanged( transactionExecutionStatus );
    }

    @Override
    public void onError( ErrorHandler errorHandler, TransactionErrorData transactionErrorData ) {
        callbackHandler.onError( errorHandler, transactionErrorData );
    }

    @Override
    public void onErrorWithPossibilityToRetry( ErrorHandler errorHandler ) {
        callbackHandler.onErrorWithPossibilityToRetry( errorHandler );
    }

    @Override
    public void onTransactionDataReceivedError( TransactionData transactionData ) {
        // The day and transaction numbers are stored even on this error path, and before the
        // callback runs, so the holder already has them during the call.
        processDataHolder.setOperationalDayNumber( transactionData.getOperationalDayNumber() );
        processDataHolder.setTransactionNumber( transactionData.getTransactionNumber() );
        callbackHandler.onTransactionDataReceivedError( transactionData );
    }

    @Override
    public void onUserInformationRequested( boolean signatureRequired, boolean isNeedSealCheck ) {
        // When a seal check is needed, the client's current command is skipped. The wait flags are
        // set and the callback is notified in either case.
        if ( isNeedSealCheck ) {
            m4BankMposClientInterface.skipCommand();
        }
        processDataHolder.setWaitForUserData( true );
        // The callback receives only signatureRequired; isNeedSealCheck affects the client alone.
        processDataHolder.setWaitForUserSignature( signatureRequired );
        callbackHandler.onUserInformationRequested( signatureRequired );
    }

    @Override
    public void onTransactionDataReceived( TransactionData transactionData ) {
        // The same storing as on the error path, done before the callback so the holder is current
        // when it runs.
        processDataHolder.setOperationalDayNumber( transactionData.getOperationalDayNumber() );
        processDataHolder.setTransactionNumber( transactionData.getTransactionNumber() );
        Timber.d( "onTransactionDataReceived" );
        callbackHandler.onTransactionDataReceived( transactionData );
    }

    @Override
    public void onReceiveCardData( OnlineCardDataDto onlineCardDataDto, boolean hasContactSocket ) {
        // If the card data says the operation must finish, the client is cancelled and the
        // send-online flag is left as it was. Otherwise hasContactSocket, for example true,
        // becomes the send-online flag. The callback receives the same data in both cases.
        if ( onlineCardDataDto.isNeedFinishOperation() ) {
            m4BankMposClientInterface.cancel();
        } else {
            processDataHolder.setWaitForSendTransactionOnline( hasContactSocket );
        }
        callbackHandler.onReceiveCardData( onlineCardDataDto, hasContactSocket );
    }

    @Override
    public void onTransactionCompleted() {
        // Clears shared data, then cancels the client, then tells the callback, so a callback
        // reading the holder finds it empty.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The client steps back before the caller is asked to reconnect.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequired() {
        // Forwarded under the callback's own method name, onReconciliationRequiredToProcess.
        callbackHandler.onReconciliationRequiredToProcess();
    }

    @Override
    public void onReversalRequired( String reversalId, String resultCode ) {
        // resultCode arrives as a string and is converted to a ResultCode before it reaches the
        // callback; reversalId is passed unchanged.
        callbackHandler.onRequiredReversal( reversalId, ResultCode.fromStringCode( resultCode ) );
    }

    @Override
    public void onActivityUpdateUiThread() {
        // PIN-pad events reach the callback only when it also implements
        // PinPadCardTransactionFlowCallbackHandler; for any other callback they are dropped
        // without notice. The same check guards each keyboard method below.
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onActivityUpdateUiThread();
        }
    }

    @Override
    public void onCreatePinPadButtons() {
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onCreatePinPadButtons();
        }
    }

    @Override
    public void onShowPinPadKeyBoard( MessageButtonData messageButtonData ) {
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onShowPinPadKeyBoard( messageButtonData );
        }
    }

    @Override
    public void onUpdateElementPin( int i ) {
        // The value i is passed through unchanged to the PIN-pad callback.
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onUpdateElementPin( i );
        }
    }

    @Override
    public void onCloseKeyboard() {
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onCloseKeyboard();
        }
    }

    @Override
    public void onRequiredHostAddress() {
        // Host-address requests reach the callback only when it implements
        // HostDataCallbackHandler; otherwise nothing happens.
        if ( callbackHandler instanceof HostDataCallbackHandler ) {
            ((HostDataCallbackHandler)callbackHandler).onRequiredHostAddress();
        }
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {
        // Forwarded to every callback, unlike the PIN-pad events, since no extended interface is
        // required for it.
        callbackHandler.onRequiredApplicationSelection(applicationIds);
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings( VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv ) {
        if ( callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler ) {
            ((PinPadCardTransactionFlowCallbackHandler)callbackHandler).onRequiredAdditionalVirtualKeyboardSettings(virtualKeyboardStyleTypeConv);
        }
    }
}
