/*
 * Connects the service layer's password-change handler to the client callback; the VoidResult is
 * not read, so each call turns into a prompt for both passwords.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * First step of the password change: the client is asked for the old and new passwords.
 */
public class ChangePasswordHandlerImpl implements ChangePasswordHandler {

    private final ChangePasswordCallbackHandler callbackHandler;

    public ChangePasswordHandlerImpl(ChangePasswordCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(VoidResult result) {
        // The prompt does not depend on anything in the result.
        callbackHandler.onOldAndNewPasswordsRequested();
    }
}
