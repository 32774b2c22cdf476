/*
 * Callbacks of a reader connection. The two disconnect callbacks let the implementer tell a normal
 * disconnect from one that must not be passed on to further listeners.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

/**
 * Connection events of a card reader: connected, disconnected (with or without notifying the
 * listeners), failed, and the list of devices found for the user to choose from.
 */
public interface CardReaderConnectionHandler {

    void onReaderConnected();

    void onReaderDisconnected();

    void onReaderDisconnectedWithOutCallbacks();

    void onReaderError();

    void viewDeviceOfList(List<String> deviceList);
}
