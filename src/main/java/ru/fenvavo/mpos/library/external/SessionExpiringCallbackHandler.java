/*
 * A standalone mix-in with one callback; it extends no other handler.
 */
package ru.fenvavo.mpos.library.external;

/**
 * Told when the server session has run out.
 */
public interface SessionExpiringCallbackHandler {

    void onSessionExpired();
}
