/*
 * A single no-argument callback, outside the result-typed Handler hierarchy.
 */
package ru.fenvavo.mpos.service.handling;

/**
 * Told when the session given at login has run out.
 */
public interface SessionExpiringHandler {

    void onSessionExpired();
}
