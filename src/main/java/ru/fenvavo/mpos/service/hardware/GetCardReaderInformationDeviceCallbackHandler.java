/*
 * Handles connection events for a one-off reader information query. Once connected, the reader is
 * asked for its information. Every outcome first force-disconnects the reader and reports to the
 * internal handler only from the disconnect callback, so the handler hears after the reader is
 * released. Because these callbacks extend ForceDisconnectCallbackWithAutoTimeout, a disconnect
 * timeout also produces the report. Disconnect and connect-error events report WITH_ERROR with no
 * information, and a device list reports SUCCESSFUL with only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;

public class GetCardReaderInformationDeviceCallbackHandler implements ConnectionReader {

    private final GetCardReaderInformationInternalHandler handler;

    public GetCardReaderInformationDeviceCallbackHandler(GetCardReaderInformationInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConnected(final CardReader cardReader) {
        final CardReaderConv cardReaderConv = new CardReaderConverter().backward(cardReader);
        // Queries through the wrapper rather than the library reader, so results arrive already
        // converted to ReaderInfoConv and ErrorEnumInterfaceConv.
        cardReaderConv.getCardReaderInformation(new ReaderInfoStatusTransactionHandlerConv() {
            @Override
            public void success(final ReaderInfoConv readerInfoConv) {
                // Reporting waits for the disconnect callback, so the handler never receives the
                // information while this handler's disconnect is still pending.
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.SUCCESSFUL,
                                null,
                                new ArrayList<String>(),
                                readerInfoConv
                        ));
                    }
                }, null);

            }

            @Override
            public void error(final ErrorEnumInterfaceConv errorEnumInterfaceConv) {
                // The error is captured as final so it can be read inside the disconnect callback
                // after the reader is released.
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // Only the final description text of the error is reported, and no
                        // information is attached.
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.WITH_ERROR,
                                errorEnumInterfaceConv.getFinalDescriptionError(),
                                new ArrayList<String>(),
                                null
                        ));

                    }
                }, null);

            }

            @Override
            public void unsupportedMethod() {
                // The reader is released even when the query is unsupported, before WITH_EXCEPTION
                // is reported.
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.WITH_EXCEPTION,
                                null,
                                new ArrayList<String>(),
                                null
                        ));
                    }
                }, null);

            }
        });
    }

    @Override
    public void onDisconnected(CardReader cardReader) {
        // Reported directly, without a force disconnect.
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<String>(),
                null
        ));
    }

    @Override
    public void onConnectedError(CardReader cardReader) {
        // The stored reader type is cleared before reporting, matching the other handlers on a
        // connect error.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<String>(),
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // A device list is a SUCCESSFUL result whose information is null.
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null
        ));
    }
}
