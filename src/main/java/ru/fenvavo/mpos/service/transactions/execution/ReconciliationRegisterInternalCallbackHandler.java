/*
 * Handles the registration reply for a reconciliation run in two steps. First, every result except
 * WITH_EXCEPTION is passed to TransactionInternalHandler, while WITH_EXCEPTION aborts through the
 * strategy with the option to retry. Then SUCCESSFUL starts the card-reader transaction, and
 * WITH_ERROR either asks for the last transaction's info or aborts, so a WITH_ERROR reply reaches
 * both the handler and the strategy. Both setters must run before any callback.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class ReconciliationRegisterInternalCallbackHandler implements InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> {

    private TransactionInternalHandler handler;
    private ReconciliationTransactionExecutionStrategy transactionExecutionStrategy;

    public void setTransactionExecutionStrategy(ReconciliationTransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * A null argument is ignored and keeps the handler that is already set.
     */
    public void setHandler(TransactionInternalHandler handler) {
        if (handler != null)
            this.handler = handler;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<ReconciliationRegisterResponse> data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.startTransactionWithCardReader();
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            // The result code string is mapped through ResultCode.fromStringCode; only
            // NEED_LAST_OPERATION_STATUS leads to a last-transaction lookup instead of an abort.
            if (ResultCode.fromStringCode(data.getResultCode()) == ResultCode.NEED_LAST_OPERATION_STATUS) {
                transactionExecutionStrategy.getLastTransactionInfo();
            } else {
                transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
            }
        }
    }

    @Override
    public void onRepeat(int counter) {
        handler.onRepeat(counter);
    }
}
