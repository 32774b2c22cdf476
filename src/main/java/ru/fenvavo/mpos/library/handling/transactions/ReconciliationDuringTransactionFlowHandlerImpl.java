/*
 * Runs a reconciliation inside another transaction and reports a single Result through
 * onReconciliationCompleted. A successful handle result takes the same path as
 * onTransactionCompleted: the client's step is reverted and the current step removed, then a
 * success result is sent. A failed handle result is passed up with its own type, description and
 * code, while an error from the flow cancels the client first and reports WITH_ERROR. Of the other
 * flow events only status changes are forwarded; the rest are ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Acts both as the result handler for the reconciliation call and as its flow listener, so both
 * routes end in the same callback.
 */
public class ReconciliationDuringTransactionFlowHandlerImpl extends BaseHandler<ReconciliationDuringTransactionCallbackHandler>
        implements ReconciliationFlowHandler, Handler<ReconciliationOperationResult> {

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ReconciliationDuringTransactionFlowHandlerImpl(ReconciliationDuringTransactionCallbackHandler callbackHandler,
                                                          M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(ReconciliationOperationResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Delegating here keeps the step cleanup identical for both success routes.
            onTransactionCompleted();
        } else {
            // A failure here leaves the client's steps untouched, unlike onError below, which
            // cancels.
            Result<?> upperLevelResult = new Result<>(result.getResultType(), result.getDescription(), result.getResultCode());
            callbackHandler.onReconciliationCompleted(upperLevelResult);
        }
    }

    @Override
    public void onTransactionInit() {
        //do nothing
    }

    @Override
    public void onUserInformationRequested(boolean isPinReq, boolean isManualReq) {
        //do nothing
    }

    @Override
    public void onSendOrderComplete() {
        //do nothing
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        // The only flow event passed through, so the caller can show progress while the
        // reconciliation runs.
        callbackHandler.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onReconnectNeededToProcess() {
        //do nothing
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        //do nothing
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The client is cancelled before the caller is told. The result is always WITH_ERROR,
        // built from the server description and code; transactionErrorData is not passed on.
        m4BankMposClientInterface.cancel();
        Result result = new Result<>(ResultType.WITH_ERROR, errorHandler.getServerDescription(),
                errorHandler.getServerCode());
        callbackHandler.onReconciliationCompleted(result);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        //do nothing
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        //do nothing
    }

    @Override
    public void onTransactionCompleted() {
        // The step is reverted and then the current step removed, both before the callback, so the
        // caller sees the result only after the client's steps are restored.
        m4BankMposClientInterface.revertStep();
        m4BankMposClientInterface.removeCurrentStep();
        // The cast selects the constructor whose third parameter is a String, since a bare null
        // could match more than one overload.
        Result result = new Result<>(ResultType.SUCCESSFUL, null, (String) null);
        callbackHandler.onReconciliationCompleted(result);
    }
}
