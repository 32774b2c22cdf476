/*
 * Outcome of a forced disconnect: either the reader was disconnected or the timeout elapsed.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface ForceDisconnectCallbackConv {

    void onCardReaderForceDisconnected();
    void onTimeout();
}
