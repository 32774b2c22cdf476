/*
 * Handles the server's reply to a card transaction status request: each non-exception result is
 * reported to the handler, then the result type chooses the next step of the transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public class TransactionStatusInternalCallbackHandler implements InternalHandler<StatusOutputData> {

    private final TransactionExecutionStrategy transactionExecutionStrategy;
    private final CardTransactionInternalHandler handler;
    private final TransactionDto transactionDto;

    public TransactionStatusInternalCallbackHandler(TransactionExecutionStrategy transactionExecutionStrategy, CardTransactionInternalHandler handler, TransactionDto transactionDto) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onResult(StatusOutputData data) {

        // An exception aborts with the option to retry and matches none of the branches below.
        if (data.getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());


        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // On success the verification type decides whether a signature is requested;
            // transactionDto must carry one, as it is read without a check.
            boolean sign = transactionDto.getVerificationType().isSign();
            handler.onUserInformationRequested(sign, false);
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        } else if (data.getResultType() == ResultType.WITH_ERROR_AND_REQUIRED_REVERSAL) {
            // Unlike WITH_ERROR, this does not abort through the strategy but asks the handler for
            // a reversal with the server's description and code. Any other result type is only
            // reported.
            handler.onReversalRequired(data.getDescription(), data.getResultCode());
        }

    }

    @Override
    public void onRepeat(int repeatCount) {
        handler.onRepeat(repeatCount);
    }

}
