/*
 * Wraps a ConnectionReaderConv as the library's ConnectionReader listener and relays connect,
 * disconnect and connect-error events plus the discovered device list.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConnectionReaderConv;

public class ConnectionReaderConverter implements Converter<ConnectionReaderConv, ConnectionReader> {
    @Override
    public ConnectionReader convert(final ConnectionReaderConv in) {
        return new ConnectionReader() {
            // The card reader instance itself is not passed on
            @Override
            public void onConnected(CardReader cardReader) {
                // Service-side handlers get null in onConnected, onDisconnected and
                // onConnectedError, so they can react only to the event itself.
                in.onConnected(null);
            }

            @Override
            public void onDisconnected(CardReader cardReader) {
                in.onDisconnected(null);
            }

            @Override
            public void onConnectedError(CardReader cardReader) {
                in.onConnectedError(null);
            }

            @Override
            public void onDeviceList(List<String> deviceList) {
                // The device name list is handed over as the same List instance with no copy, so a
                // change made on either side is seen by both.
                in.onDeviceList(deviceList);
            }
        };
    }
}
