/*
 * Receives connection events that carry the card reader library's CardReader instance, plus a list
 * of reader names.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;

public interface ConnectionReaderConv {
    void onDisconnected(CardReader reader);
    void onConnected(CardReader reader);
    void onConnectedError(CardReader reader);
    void onDeviceList(List<String> readerNames);
}
