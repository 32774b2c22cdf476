/*
 * Connects the service layer's authorization handler to the client callback; the VoidResult is not
 * read, so each call turns straight into a login and password prompt.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * First step of the login: the client is asked for the login and password.
 */
public class AuthorizationHandlerImpl implements AuthorizationHandler {

    private final AuthorizationCallbackHandler callbackHandler;

    public AuthorizationHandlerImpl(AuthorizationCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(VoidResult result) {
        // The incoming result plays no part in this prompt.
        callbackHandler.onLoginAndPasswordRequested();
    }
}
