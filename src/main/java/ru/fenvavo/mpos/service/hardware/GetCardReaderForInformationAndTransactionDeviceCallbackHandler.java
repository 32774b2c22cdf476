/*
 * Turns the connection library's ConnectionReader events into
 * GetCardReaderInformationAndTransactionOutputData results for the internal handler. On
 * connection, the library reader is wrapped as a CardReaderConv. Host readers that are not
 * half-host are reported at once without a query. All other readers first request reader
 * information and report its outcome, and the reader is never disconnected here, so it stays
 * usable for a transaction. A disconnect or connect error reports WITH_ERROR with a fixed
 * description and no reader. A device list reports SUCCESSFUL carrying only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

import timber.log.Timber;

public class GetCardReaderForInformationAndTransactionDeviceCallbackHandler implements ConnectionReader {

    private final GetCardReaderForInformationAndTransactionInternalHandler handler;

    public GetCardReaderForInformationAndTransactionDeviceCallbackHandler(GetCardReaderForInformationAndTransactionInternalHandler internalHandler) {
        this.handler = internalHandler;
    }

    @Override
    public void onConnected(final CardReader cardReader) {
        // The converted reader is final so the anonymous callbacks below can capture it, and every
        // query outcome, even an error, returns it.
        final CardReaderConv cardReaderConv = new CardReaderConverter().backward(cardReader);
        // Fully host readers skip the information query, so their SUCCESSFUL result carries the
        // reader but a null ReaderInfoConv, and callers must accept a success without information.
        if (cardReaderConv.isHostReader() && !cardReaderConv.isHalfHostReader()) {
            handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                    ResultType.SUCCESSFUL,
                    null,
                    new ArrayList<String>(),
                    cardReaderConv,
                    null
            ));
        } else {
            Timber.d("///onConnected");
            // The query answers asynchronously through one of the three callbacks below, each of
            // which builds its own result for the handler.
            cardReader.getCardReaderInformation(new ReaderInfoStatusTransactionHandler() {
                @Override
                public void success(ReaderInfo readerInfo) {
                    Timber.d("///success: " + readerInfo.getReaderVersion());
                    handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                            ResultType.SUCCESSFUL,
                            null,
                            new ArrayList<String>(),
                            cardReaderConv,
                            new ReaderInfoConverter().backward(readerInfo)
                    ));
                }

                @Override
                public void error(ErrorEnumInterface errorEnumInterface) {
                    Timber.d("///error: " + errorEnumInterface.getDescription() + "\n" +
                            errorEnumInterface.getCode() + "\n" +
                            errorEnumInterface.getCodeHostReaderError() + "\n" +
                            errorEnumInterface.getHostReaderErrorDescription() + "\n" +
                            errorEnumInterface.getInformationReader() + "\n" +
                            errorEnumInterface.getFinalDescriptionError() + "\n" +
                            errorEnumInterface.getOtherErrorReaderDescription());
                    // The error result still carries the connected reader; of all the error fields
                    // logged above, only the final description text is passed on.
                    handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                            ResultType.WITH_ERROR,
                            errorEnumInterface.getFinalDescriptionError(),
                            new ArrayList<String>(),
                            cardReaderConv,
                            null
                    ));
                }

                @Override
                public void unsupportedMethod() {
                    Timber.d("///unsupportedMethod");
                    // An unsupported query is reported as WITH_EXCEPTION rather than WITH_ERROR,
                    // with no description, so callers can tell it apart from a reader error.
                    handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                            ResultType.WITH_EXCEPTION,
                            null,
                            new ArrayList<String>(),
                            cardReaderConv,
                            null
                    ));
                }
            });
        }
    }

    @Override
    public void onDisconnected(CardReader cardReader) {
        Timber.d("///onDisconnected");
        // A disconnect carries no reader, and unlike a connect error it leaves the stored reader
        // type in CurrentReaderHolder untouched.
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<String>(),
                null,
                null
        ));
    }

    @Override
    public void onConnectedError(CardReader cardReader) {
        Timber.d("///onConnectedError");
        // The stored reader type is cleared before the handler is called, so the handler already
        // sees the cleared state.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<String>(),
                null,
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // This is also a SUCCESSFUL result, told apart from a connection by its null reader.
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null,
                null
        ));
    }
}
