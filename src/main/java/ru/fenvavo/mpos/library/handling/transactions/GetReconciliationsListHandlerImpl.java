/*
 * Delivers a reconciliation list to the callback, or completes without one. A successful non-empty
 * list goes to onReconciliationsListReceived. A successful empty list completes as SUCCESSFUL with
 * a fixed description. A failure completes with the result's own type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetReconciliationsListHandlerImpl extends BaseHandler<GetReconciliationsListCallbackHandler> implements GetReconciliationsListHandler {

    public GetReconciliationsListHandlerImpl(final GetReconciliationsListCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final GetReconciliationsListResult reconciliationsListResult) {
        if (reconciliationsListResult.getResultType() == ResultType.SUCCESSFUL) {
            // The list is dereferenced without a null check, so a successful result has to carry a
            // list, even if it is empty.
            if (!reconciliationsListResult.getReconciliationOperations().isEmpty()) {
                callbackHandler.onReconciliationsListReceived(reconciliationsListResult.getReconciliationOperations());

            } else {
                // An empty list ends the call with onCompleted rather than an empty list callback,
                // keeping the server result code.
                callbackHandler.onCompleted(new Result<>(
                        ResultType.SUCCESSFUL,
                        "No reconciliations has been found",
                        reconciliationsListResult.getResultCode()));
            }

        } else {
            callbackHandler.onCompleted(
                    new Result<>(
                            reconciliationsListResult.getResultType(),
                            reconciliationsListResult.getDescription(),
                            reconciliationsListResult.getResultCode()));

        }
    }

}
