/*
 * Callback that receives each incoming STOMP frame.
 */
package ru.fenvavo.mpos.service.websockets.stomp.listener;

import ru.fenvavo.mpos.service.websockets.stomp.StompFrame;

public interface StompMessageListener {

    void onMessage(StompFrame message);

}
