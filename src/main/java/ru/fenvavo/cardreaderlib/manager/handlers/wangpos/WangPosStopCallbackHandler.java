/*
 * Declares a single no-argument onStopped callback for receiving stop notifications.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.wangpos;

public interface WangPosStopCallbackHandler {
    void onStopped();
}
