/*
 * Handles the second activation step: a successful service result moves activation forward by
 * asking the callback for confirmation, while any other result ends it with a Result copied from
 * the result type, description and code. It follows the same success and failure split as the
 * first step handler, but the success signal carries no data.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.result.Result;

public class ActivationSecondStepHandlerImpl extends BaseHandler<ActivationCallbackHandler>
        implements ActivationSecondStepHandler {

    public ActivationSecondStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationSecondStepResult serviceResult) {
        if (serviceResult.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onActivationConfirmRequested();
        } else {
            callbackHandler.onCompleted(new Result<>(serviceResult.getResultType(),
                    serviceResult.getDescription(), serviceResult.getResultCode()));
        }
    }
}
