/*
 * Forwards the result of the activation confirm step to the activation callback as a final Result,
 * whatever its result type; it copies the service result's type, description and code without a
 * mapper and touches no shared state.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.result.Result;

public class ActivationConfirmHandlerImpl extends BaseHandler<ActivationCallbackHandler>
        implements ActivationConfirmHandler {

    public ActivationConfirmHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationSecondStepResult serviceResult) {
        callbackHandler.onCompleted(new Result<>(serviceResult.getResultType(),
                serviceResult.getDescription(), serviceResult.getResultCode()));
    }

}
