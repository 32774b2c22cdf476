/*
 * Adapts the internal password-change callback to the public handler. Each final outcome is
 * rewrapped as a ChangePasswordResult that carries only the result type and the description.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ChangePasswordInternalHandler;
import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

/**
 * Passes the outcome of a password change to the handler.
 */
public class ChangePasswordInternalHandlerImpl implements ChangePasswordInternalHandler {

    private final SendOldAndNewPasswordsHandler handler;

    public ChangePasswordInternalHandlerImpl(SendOldAndNewPasswordsHandler handler) {
        this.handler = handler;
    }

    /**
     * Called with the final outcome. outputData must not be null, because its getters are called
     * directly.
     */
    @Override
    public void onResult(ChangePasswordOutputData outputData) {
        handler.handle(new ChangePasswordResult(outputData.getResultType(), outputData.getDescription()));
    }

    /**
     * Repeat notices stop here, so the handler hears nothing until onResult.
     */
    @Override
    public void onRepeat(int numberOfAttempts) {
    }
}
