/*
 * Extends only RepeatCallbackHandler, not CallbackHandler, so it has no onCompleted. The
 * reconciliation's own result comes through onReconciliationCompleted, and the transaction's
 * progress through status changes.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;

/**
 * The reader asks for a reconciliation before the transaction can go on.
 */
public interface ReconciliationDuringTransactionCallbackHandler extends RepeatCallbackHandler {

    void onReconciliationRequiredToProcess();

    void onReconciliationCompleted(Result result);

    void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);
}
