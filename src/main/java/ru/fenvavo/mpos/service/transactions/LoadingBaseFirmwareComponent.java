/*
 * Connects the reader configuration step to the card strategy. A successful load resumes the given
 * strategy through startTransaction(false). An error goes through a forced disconnect, and only
 * that disconnect's callback reports to the transaction handler, so the handler hears of the error
 * after the reader has dropped.
 */
package ru.fenvavo.mpos.service.transactions;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * Receives the outcome of loading the base firmware configuration into the card reader before a
 * card transaction: on success (also with a warning) the transaction goes on; on an error the
 * reader is disconnected and then the error is reported.
 */
public class LoadingBaseFirmwareComponent implements CardReaderConfigurationInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LoadingBaseFirmwareComponent(CardReaderConv cardReader, TransactionInternalHandler handler,
                                        CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onSuccess() {
        // Resumes the same strategy instance that was passed in at construction, with the argument
        // false.
        cardTransactionExecutionStrategy.startTransaction(false);
    }

    @Override
    public void onSuccessException(ErrorHandler errorHandler) {
        // A warning counts as success: the ErrorHandler is ignored and the transaction goes on
        // exactly as in onSuccess.
        onSuccess();
    }

    @Override
    public void onError(final ErrorHandler errorHandler) {
        // The handler is told of the error from inside the disconnect callback, not directly. The
        // second argument is null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // No transaction details are attached to the error: both arguments of the error
                // data are null.
                handler.onError(errorHandler, new TransactionErrorData(null, null));
            }
        }, null);
    }
}
