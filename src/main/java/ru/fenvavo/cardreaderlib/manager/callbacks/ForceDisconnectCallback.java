package ru.fenvavo.cardreaderlib.manager.callbacks;

/**
 * Notified of the result of a forced card reader disconnection.
 */
public interface ForceDisconnectCallback {

    /**
     * If the disconnection completed in time
     */
    void onCardReaderForceDisconnected();

    /**
     * If the disconnection took longer than the specified time
     */
    void onTimeout();
}
