package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

/**
 * Listener for reader connection state and for the device list produced by a scan.
 */
public interface CardReaderConnectionHandlerConv {

    /**
     * Method called when reader has been successfully connected
     */
    void onReaderConnected();

    /**
     * Method called when reader has been disconnected
     */
    void onReaderDisconnected();

    /**
     * Called when the reader goes away through a disconnect that skips the usual disconnect
     * callbacks.
     */
    void onReaderDisconnectedWithOutCallbacks();


    /**
     * Method called when reader has been connected with error
     */
    void onReaderError();

    /**
     * Method called after command scan and sending list linked devices
     * @param readerNames - list devices
     */
    void viewDeviceOfList(List<String> readerNames);
}
