/*
 * Each connection callback passes the CardReader it concerns, so one listener can serve several
 * readers; onDeviceList passes only strings and leaves the choice to the user.
 */
package ru.fenvavo.connectionreaders.activate.handler;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;

/**
 * Listener of ManagerStateReader: the reader connected, disconnected or failed to connect, or
 * devices were found for the user to choose from.
 */
public interface ConnectionReader {

    void onConnected(CardReader cardReader);

    void onDisconnected(CardReader cardReader);

    void onConnectedError(CardReader cardReader);

    void onDeviceList(List<String> deviceList);
}
