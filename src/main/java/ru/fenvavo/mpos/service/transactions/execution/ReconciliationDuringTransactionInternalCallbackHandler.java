/*
 * Routes the two server replies of a reconciliation run during a transaction, the registration
 * result and the confirm/status result, to ReconciliationDuringTransactionExecutionStrategy. A
 * successful registration starts the card-reader reconciliation and a successful confirm completes
 * it. Any other result type aborts with the reply's description and result code.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationDuringTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

public class ReconciliationDuringTransactionInternalCallbackHandler
        implements InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>,
        ConfirmInternalHandler<ReconciliationStatusResponse> {

    /**
     * Assigned through the setter after construction; it must be set before any callback arrives,
     * since every callback dereferences it.
     */
    private ReconciliationDuringTransactionExecutionStrategy transactionExecutionStrategy;

    public void setTransactionExecutionStrategy(ReconciliationDuringTransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<ReconciliationRegisterResponse> data) {
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.startReconciliationWithCardReader(data);
        } else {
            // Any result type other than SUCCESSFUL, not just WITH_ERROR, ends the run here.
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        }
    }

    @Override
    public void onResult(ConfirmOutputData<ReconciliationStatusResponse> data) {
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.completeReconciliation(data);
        } else {
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        }
    }

    /**
     * Repeat notices go to the strategy with their counter unchanged.
     */
    @Override
    public void onRepeat(int counter) {
        transactionExecutionStrategy.onRepeat(counter);
    }
}
