/*
 * Turns a reconciliation-details result into one of two callbacks. A successful result that
 * carries a reconciliation operation is delivered through onReconciliationDetailsReceived. A
 * successful result without one completes as SUCCESSFUL with a "not found" description. Any other
 * result type completes with its own type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetReconciliationDetailsHandlerImpl extends BaseHandler<GetReconciliationDetailsCallbackHandler> implements GetReconciliationDetailsHandler {

    public GetReconciliationDetailsHandlerImpl(final GetReconciliationDetailsCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final GetReconciliationDetailsResult reconciliationDetailsResult) {
        // Any result type other than SUCCESSFUL is treated as an error, including WITH_EXCEPTION.
        if (reconciliationDetailsResult.getResultType() == ResultType.SUCCESSFUL) {
            onResponseCodeSuccess(reconciliationDetailsResult);

        } else {
            onErrorTransaction(reconciliationDetailsResult);
        }
    }

    private void onResponseCodeSuccess(final GetReconciliationDetailsResult result) {
        // A null operation is not an error here. The caller receives a successful completion
        // instead of the details callback.
        if (result.getReconciliationOperation() != null) {
            onSuccessTransaction(result);

        } else {
            onEmptyTransaction(result);
        }
    }

    private void onSuccessTransaction(final GetReconciliationDetailsResult result) {
        callbackHandler.onReconciliationDetailsReceived(result.getReconciliationOperation());
    }

    private void onErrorTransaction(final GetReconciliationDetailsResult result) {
        callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
    }

    /**
     * The result type is forced to SUCCESSFUL and the description is replaced, but the server's
     * result code is kept.
     */
    private void onEmptyTransaction(final GetReconciliationDetailsResult result) {
        callbackHandler.onCompleted(
                new Result<>(
                        ResultType.SUCCESSFUL,
                        "No reconciliation has been found",
                        result.getResultCode()));
    }

}
