/*
 * Callback through which the websocket layer passes each incoming message body along with its
 * type.
 */
package ru.fenvavo.mpos.service.websockets;

public interface WebsocketMessageReceiver {
    void onMessageReceived(WebsocketMessageType messageType, String message);
}
