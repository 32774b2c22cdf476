/*
 * Connects the service layer's activation handler to the client callback; the VoidResult it
 * receives carries nothing that is read, so each call only prompts for first-step data.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.handling.ActivationHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * First step of the activation: the client is asked for the activation type and destination.
 */
public class ActivationHandlerImpl implements ActivationHandler {

    private final ActivationCallbackHandler callbackHandler;

    public ActivationHandlerImpl(ActivationCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(VoidResult result) {
        // The result is ignored, so the same prompt goes out on every call.
        callbackHandler.onActivationFirstStepDataRequested();
    }
}
