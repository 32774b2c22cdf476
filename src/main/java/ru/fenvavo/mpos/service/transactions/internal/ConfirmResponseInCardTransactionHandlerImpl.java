/*
 * Handles the server's confirmation reply during a card transaction and ties each outcome to
 * finishing the card reader. Results other than WITH_EXCEPTION are forwarded to the handler first,
 * and WITH_EXCEPTION becomes a retryable error. On success, the reversal settings are stored and
 * the reader is completed without error. Payments on full host readers also mark the last held
 * transaction as SUCCESS, while other cases may disconnect the reader before reporting. Error
 * results complete the reader with the error flag set, then report a plain error or a required
 * reversal.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

public class ConfirmResponseInCardTransactionHandlerImpl
        implements ConfirmResponseHandler<TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse>> {

    private final CardReaderConv cardReader;
    final TransactionData transactionData;
    final TransactionInternalHandler handler;

    public ConfirmResponseInCardTransactionHandlerImpl(TransactionInternalHandler handler,
                                                       CardReaderConv cardReader,
                                                       TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionData = transactionData;
        this.handler = handler;
    }

    @Override
    public void onResult(TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse> data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        } else {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }

        // The reversal fields are stored before any reader call, so they are already set when
        // onTransactionDataReceived runs in a completion callback.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            this.transactionData.setReversible(EmptyUtils.getLastNotNullGotValueOrDefault(true,
                    () -> data.getResponse().getReversible()));
            this.transactionData.setAutoReversible(data.getResponse().getAutoReversible());
            this.transactionData.setReversalAvailabilityLimit(data.getResponse().getReversalAvailabilityLimit());
            this.transactionData.setReversalAvailabilityStartingPoint(data.getReversalAvailabilityStartingPoint());
            this.transactionData.setReversalAvailabilityStartingPointGMT(data.getResponse()
                    .getReversalAvailabilityStartingPointGMT());
            // The success status in LastTransactionHolder is written inside the completion
            // callback, so it is set only after the reader has finished, and before the handler is
            // told.
            if (canTransactionBeRevertedRightNow()) {
                cardReader.completeTransaction(false, () -> {
                    LastTransactionHolder.getInstance().setLastTransaction(
                            LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
                    handler.onTransactionDataReceived(transactionData);
                });
            } else {
                completeTransaction();
            }
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            // In both error branches the handler is notified only from the completion callback,
            // after the reader has been completed with its error flag set.
            cardReader.completeTransaction(true, () -> handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()),
                    new TransactionErrorData(transactionData, null)));
        } else if (data.getResultType() == ResultType.WITH_ERROR_AND_REQUIRED_REVERSAL) {
            // The cast requires the constructor to have been given a
            // CardTransactionInternalHandler whenever this result type can arrive. Otherwise a
            // ClassCastException is thrown inside the callback.
            cardReader.completeTransaction(true, () ->
                    ((CardTransactionInternalHandler) handler).onReversalRequired(data.getDescription(), data.getResultCode())
            );
        }
    }

    @Override
    public void onRepeat(int value) {
        this.handler.onRepeat(value);
    }

    /**
     * True only for a PAYMENT on a host reader that is not a half-host reader.
     */
    private boolean canTransactionBeRevertedRightNow() {
        return transactionData.getTransactionType() == TransactionTypeConv.PAYMENT
                && cardReader.isHostReader() && !cardReader.isHalfHostReader();
    }

    /**
     * Used for successful confirmations that are not full-host payments. The reader is completed
     * without the error flag, and onTransactionDataReceived is called either from the
     * forced-disconnect callback or directly, depending on reversal support.
     */
    private void completeTransaction() {
        cardReader.completeTransaction(false, () -> {
            ForceDisconnectCallbackConv forceDisconnectCallback = new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onTransactionDataReceived(transactionData);
                }
            };
            // Readers that support reversal stay connected; others are disconnected first
            if (!cardReader.isSupportReversal()) {
                cardReader.disconnectWithOutCallBacks(forceDisconnectCallback, null);
            } else {
                forceDisconnectCallback.onCardReaderForceDisconnected();
            }
        });
    }
}
