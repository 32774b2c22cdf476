/*
 * Connection callbacks with empty defaults; subclasses override only what they need.
 */
package ru.fenvavo.mpos.service.websockets.stomp.listener;

public abstract class StompConnectionListener {

    public void onConnected() {}

    public void onConnecting() {}

    public void onDisconnected() {}

}
