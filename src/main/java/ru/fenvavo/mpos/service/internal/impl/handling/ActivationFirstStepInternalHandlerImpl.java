/*
 * Turns the reply to the first activation step into an ActivationFirstStepResult that carries the
 * code lifetime, and passes it to the caller's handler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ActivationFirstStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationFirstStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;

/**
 * Реализация обработчика для получения кода на активацию.
 */
public class ActivationFirstStepInternalHandlerImpl
        extends BaseInternalHandler<ActivationFirstStepHandler>
        implements ActivationFirstStepInternalHandler {

    public ActivationFirstStepInternalHandlerImpl(final ActivationFirstStepHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final ActivationFirstStepOutputData outputData) {
        // The code lifetime is read from the response only on a SUCCESSFUL result and stays null
        // otherwise, so the response is not read on any other result.
        Integer codeLifetime = null;
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            codeLifetime = outputData.getResponse().getCodeLifetime();
        }
        final ActivationFirstStepResult activationFirstStepResult = new ActivationFirstStepResult(
                outputData.getResultType(), outputData.getResultCode(), outputData.getDescription(), codeLifetime
        );
        handler.handle(activationFirstStepResult);
    }

}
