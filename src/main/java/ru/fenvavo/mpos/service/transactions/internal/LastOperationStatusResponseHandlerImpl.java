/*
 * Routes the result of a last-operation-status request. Results of any type other than
 * WITH_EXCEPTION go to the card execution strategy. WITH_EXCEPTION results become a retryable
 * server error on the internal handler. A WITH_ERROR result is handed to the strategy first. It
 * then also advances the transaction number and operating day and raises a retryable error that
 * includes the host codes. Retry counts pass through unchanged.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class LastOperationStatusResponseHandlerImpl implements OnlineTransactionResponseHandler {

    private final TransactionInternalHandler handler;

    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LastOperationStatusResponseHandlerImpl(CardTransactionExecutionStrategy cardTransactionExecutionStrategy,
                                                  TransactionInternalHandler transactionInternalHandler) {

        this.handler = transactionInternalHandler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onResult(TransactionOutputData lastOperationOutputData) {

        // Every result type except WITH_EXCEPTION reaches the strategy, including WITH_ERROR.
        if (lastOperationOutputData.getResultType() != ResultType.WITH_EXCEPTION) {
            this.cardTransactionExecutionStrategy.onResultLastOperatonRequest(lastOperationOutputData);
        } else {
            // When a result code is present, the error also carries the host result code and host
            // result string, read from the response.
            if (lastOperationOutputData.getResultCode() != null) {
                this.handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(lastOperationOutputData.getDescription(),
                        lastOperationOutputData.getResultCode(), lastOperationOutputData.getResponse().getHostResultCode(),
                        lastOperationOutputData.getResponse().getHostResultString()));
            } else {
                this.handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(lastOperationOutputData.getDescription(),
                        lastOperationOutputData.getResultCode()));
            }
        }

        // The condition holds only for WITH_ERROR. It runs after the strategy call above, and the
        // counters are advanced before the error is reported.
        if (lastOperationOutputData.getResultType() != ResultType.SUCCESSFUL
                && lastOperationOutputData.getResultType() == ResultType.WITH_ERROR) {
            handler.onIncreaseTransactionNumberAndOperDay();
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(lastOperationOutputData.getDescription(),
                    lastOperationOutputData.getResultCode(), lastOperationOutputData.getResponse().getHostResultCode(),
                    lastOperationOutputData.getResponse().getHostResultString()));
        }
    }

    @Override
    public void onRepeat(int numberOfAttempts) {
        this.handler.onRepeat(numberOfAttempts);
    }
}
