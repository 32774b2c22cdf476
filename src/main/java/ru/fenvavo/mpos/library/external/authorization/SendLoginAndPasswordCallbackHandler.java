/*
 * Base of the login handlers. The request callback asks the client for credentials, while repeats
 * and the final result come through the inherited callbacks.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asks for the login and password and reports the login result.
 */
public interface SendLoginAndPasswordCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    void onLoginAndPasswordRequested();
}
