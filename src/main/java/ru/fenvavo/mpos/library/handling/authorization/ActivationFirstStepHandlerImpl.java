/*
 * Handles the first activation step: on success it asks the callback for the activation code,
 * passing along the code lifetime from the service result; on any other result type it ends the
 * activation by reporting a Result built from the type, description and code. No process data is
 * read or cleared here, and the client is not cancelled on failure.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

public class ActivationFirstStepHandlerImpl extends BaseHandler<ActivationCallbackHandler>
        implements ActivationFirstStepHandler {

    public ActivationFirstStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationFirstStepResult serviceResult) {
        if (serviceResult.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onActivationCodeRequested(serviceResult.getCodeLifetime());
        } else {
            callbackHandler.onCompleted(new Result<>(serviceResult.getResultType(),
                    serviceResult.getDescription(), serviceResult.getResultCode()));
        }
    }
}
