/*
 * Callbacks for a reconciliation run during a transaction. They cover the register request being
 * sent and its result, the start of reconciliation and its status result, completion with the
 * host, errors identified by task and correlation ids, and repeat requests.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

public interface ReconciliationDuringTransactionInternalHandler {
    void onSendRegisterRequest();

    void onError(String taskId, String correlationId, String errorMessage);

    void onResult(RegisterTransactionOutputData data);

    void onStartReconciliation();

    /**
     * Overloads onResult by parameter type, so the register result and the reconciliation status
     * result come through separate methods.
     */
    void onResult(ConfirmOutputData<ReconciliationStatusResponse> data);

    void onReconciliationWithHostCompleted(ReconciliationWithHostResponse addReconciliationWithHostResponse);

    /**
     * The int argument is the host error code that triggers the repeat.
     */
    void onRepeat(int errorCodeHostSystemFailTimeout);
}
