/*
 * Handles the outcome of an online transaction request and routes it to a
 * TransactionInternalHandler. onResult first forwards every result except an exception result to
 * the handler unchanged, and turns an exception result into a retryable server error instead. A
 * successful result is then saved through the base class. It is finished either by the injected
 * OnlineTransactionResponseCompleteStrategy, for card payments, or directly through the handler.
 * An error result advances the transaction number and operating day before the error is reported.
 * The transactionData held by the base class is shared by all these steps.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class OnlineTransactionResponseHandlerImpl
        extends BaseOnlineTransactionResponseHandlerImpl {

    /**
     * Receives every callback, and is also passed into the completion strategy so that the
     * strategy can report back through it.
     */
    private final TransactionInternalHandler handler;
    private final TransactionDto transactionDto;
    /**
     * Finishes successful card transactions; ReversalRequestTransactionResponseCompleteStrategy is
     * one implementation.
     */
    private final OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy;

    public OnlineTransactionResponseHandlerImpl(OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy,
                                                TransactionData transactionData, TransactionDto transactionDto, TransactionInternalHandler handler) {
        super(transactionData);
        this.handler = handler;
        this.transactionDto = transactionDto;
        this.onlineTransactionResponseCompleteStrategy = onlineTransactionResponseCompleteStrategy;
    }

    @Override
    public void onResult(TransactionOutputData outputData) {
        // SUCCESSFUL and WITH_ERROR results both reach handler.onResult here before the checks
        // below, and only WITH_EXCEPTION is diverted.
        if (outputData .getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(outputData);
        else
            onResultWithException(outputData);

        // A WITH_EXCEPTION result matches neither branch, so it is only reported as retryable, and
        // any other result type ends after handler.onResult.
        if (outputData .getResultType() == ResultType.SUCCESSFUL) {
            saveTransactionData(outputData .getResponse(), outputData .getResultType());
            selectTransactionMoneyInteractionTypeStrategy(outputData);
        } else if (outputData .getResultType() == ResultType.WITH_ERROR) {
            // A rejected request still advances the transaction number and operating day, and this
            // happens before the error is reported.
            handler.onIncreaseTransactionNumberAndOperDay();
            // The server error combines the local description and result code with the host's own
            // code and text taken from the response, and TransactionErrorData carries the
            // transaction with a null second value.
            handler
                    .onError
                            (
                                    AllError
                                            .getErrorHandlerServer
                                                    (
                                                            outputData .getDescription(),
                                                            outputData .getResultCode(),
                                                            outputData
                                                                    .getResponse()
                                                                    .getHostResultCode(),
                                                            outputData
                                                                    .getResponse()
                                                                    .getHostResultString()
                                                    ),
                                    new TransactionErrorData(transactionData, null)
                            );
        }
    }

    /**
     * Card payments are completed by the strategy using the response's host result object, while
     * any other money interaction type is finished here.
     */
    private void selectTransactionMoneyInteractionTypeStrategy(TransactionOutputData outputData) {
        if (transactionData.getMoneyInteractionType() == TransactionMoneyInteractionType.CARD) {
            onlineTransactionResponseCompleteStrategy.
                    completeTransaction(outputData, outputData.getResponse().getPIDataAbstractHostResult(),
                            transactionData, transactionDto, handler);
        } else {
            // Non-card transactions hand over the transaction data, then request user information
            // with both flags false.
            handler.onTransactionDataReceived(transactionData);
            handler.onUserInformationRequested(false, false);
        }
    }

    /**
     * Exception results are reported as retryable errors; the host code and text are added only
     * when a response exists, otherwise the two-argument form of getErrorHandlerServer is used.
     */
    private void onResultWithException(TransactionOutputData data) {
        if (data.getResponse() != null) {
            handler
                    .onErrorWithPossibilityToRetry
                            (
                                    AllError
                                            .getErrorHandlerServer
                                                    (
                                                            data
                                                                    .getDescription(),
                                                            data
                                                                    .getResultCode(),
                                                            data
                                                                    .getResponse()
                                                                    .getHostResultCode(),
                                                            data
                                                                    .getResponse()
                                                                    .getHostResultString()
                                                    )
                            );
        } else
            handler
                    .onErrorWithPossibilityToRetry
                            (
                                    AllError
                                            .getErrorHandlerServer
                                                    (
                                                            data
                                                                    .getDescription(),
                                                            data
                                                                    .getResultCode()
                                                    )
                            );
    }

    /**
     * Retry progress is passed straight through to the handler.
     */
    @Override
    public void onRepeat(int currentNumberOfRepeats) {
        handler.onRepeat(currentNumberOfRepeats);
    }

}
