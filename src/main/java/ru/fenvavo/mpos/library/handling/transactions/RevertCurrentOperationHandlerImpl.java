/*
 * Reports the outcome of reverting the current operation through onCompleted: a successful result
 * carries only its type, and any other result also carries its description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.result.RevertCurrentOperationResult;
import ru.fenvavo.mpos.service.result.Result;

public class RevertCurrentOperationHandlerImpl implements RevertCurrentOperationHandler {

    private final RevertCurrentOperationCallbackHandler callbackHandler;

    public RevertCurrentOperationHandlerImpl(RevertCurrentOperationCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(RevertCurrentOperationResult result) {
        // Description and code are dropped on success, so a successful Result holds only its type.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onCompleted(new Result<>(result.getResultType()));
        }else {
            // Every non-successful type, not just errors, takes this branch with its details.
            callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
