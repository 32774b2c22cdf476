/*
 * Reacts to session expiry from the service layer, first resetting the client interface and then
 * telling the client if it registered a callback.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

/**
 * When the service's session timer runs out, the client's state is dropped (authorization and the
 * operation in progress) and then the client's callback is told.
 */
public class SessionExpiringHandlerImpl implements SessionExpiringHandler {

    /**
     * May be null; the session is then still expired, only without notice to the client.
     */
    private final SessionExpiringCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SessionExpiringHandlerImpl(SessionExpiringCallbackHandler callbackHandler,
                                      M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onSessionExpired() {
        // Runs before the callback, so a client reacting to the notice sees authorization and the
        // current operation already dropped.
        m4BankMposClientInterface.expireSession();
        if (callbackHandler != null) {
            callbackHandler.onSessionExpired();
        }
    }
}
