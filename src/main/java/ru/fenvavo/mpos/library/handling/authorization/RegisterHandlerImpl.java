/*
 * Connects the service layer's registration handler to the client callback; the VoidResult is not
 * read, so each call turns into a prompt for the reader code and PIN.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.handling.RegisterHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * First step of the registration: the client is asked for the card reader code and PIN.
 */
public class RegisterHandlerImpl implements RegisterHandler {

    private final RegisterCallbackHandler callbackHandler;

    public RegisterHandlerImpl(RegisterCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(VoidResult result) {
        // The prompt does not depend on anything in the result.
        callbackHandler.onCardReaderCodeAndPinRequested();
    }
}
