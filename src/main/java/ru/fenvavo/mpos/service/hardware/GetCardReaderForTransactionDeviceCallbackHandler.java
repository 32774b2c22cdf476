/*
 * Turns connection library events into GetCardReaderForTransactionOutputData for a transaction
 * flow, without querying reader information. A connected reader is converted to CardReaderConv and
 * returned as SUCCESSFUL. A disconnect or connect error returns WITH_ERROR with a fixed text and
 * no reader. A device list returns SUCCESSFUL carrying only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class GetCardReaderForTransactionDeviceCallbackHandler implements ConnectionReader {

    private final GetCardReaderForTransactionInternalHandler handler;

    public GetCardReaderForTransactionDeviceCallbackHandler(GetCardReaderForTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConnected(CardReader cardReader) {
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                new ArrayList<String>(),
                new CardReaderConverter().backward(cardReader)
        ));
    }

    @Override
    public void onDisconnected(CardReader cardReader) {
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<String>(),
                null
        ));
    }

    @Override
    public void onConnectedError(CardReader cardReader) {
        // Only a connect error clears the stored reader type; a plain disconnect keeps it.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<String>(),
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // Both a connection and a device list are SUCCESSFUL; a null reader marks the device-list
        // case.
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null
        ));
    }
}
