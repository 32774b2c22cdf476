package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the activation code.
 */
public interface ActivationSecondStepInternalHandler extends InternalHandler<ActivationSecondStepOutputData> {
}
