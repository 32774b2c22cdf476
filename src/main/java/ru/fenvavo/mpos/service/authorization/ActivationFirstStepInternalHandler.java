package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the first activation step.
 */
public interface ActivationFirstStepInternalHandler extends InternalHandler<ActivationFirstStepOutputData> {
}
