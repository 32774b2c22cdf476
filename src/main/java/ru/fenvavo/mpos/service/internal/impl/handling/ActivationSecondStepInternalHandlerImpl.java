/*
 * Passes the second activation step's result type, code and description to the caller's handler as
 * an ActivationSecondStepResult, without reading the response or changing any stored state.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ActivationSecondStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationSecondStepOutputData;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

/**
 * Реализация обработчика второго шага активации.
 */
public class ActivationSecondStepInternalHandlerImpl
        extends BaseInternalHandler<ActivationSecondStepHandler>
        implements ActivationSecondStepInternalHandler {

    public ActivationSecondStepInternalHandlerImpl(final ActivationSecondStepHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final ActivationSecondStepOutputData outputData) {
        // The currency list argument is always null here, unlike in
        // ActivationConfirmInternalHandlerImpl, which fills it from the response.
        final ActivationSecondStepResult activationSecondStepResult = new ActivationSecondStepResult(
                outputData.getResultType(), outputData.getResultCode(), outputData.getDescription(), null
        );
        handler.handle(activationSecondStepResult);
    }

}
