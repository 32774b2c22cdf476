/*
 * Reacts to session expiry only by writing a log entry under the m4 tag; nothing else is done.
 */
package ru.quaralix.m4;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;

public class SessionExpiringCallbackHandlerImpl implements SessionExpiringCallbackHandler {

    @Override
    public void onSessionExpired() {
        GhLogger.log("m4", "SESSION EXPIRED!");
    }
}
