/*
 * Links the card reader library's terminal-id request to CardReaderTIDInternalHandler.
 * CardReaderTIDManager creates a new GetTIDStrategy for each request and calls handle. handle
 * passes an anonymous GetMerchantIdGroupHandlerConv to cardReader.tidRequest. That handler
 * forwards success to completeWithTID and each of its three failure callbacks to onError. Two of
 * those failure paths pass null as the error, so onError implementations must accept a null
 * argument.
 */
package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.GetMerchantIdGroupHandlerConv;

import timber.log.Timber;

/**
 * Strategies for card reader's methods.
 */
public interface TIDStrategy {

    /**
     * Main method of strategy to operate with card reader's library.
     * Called event callbacks when events-methods occur.
     *
     * @param callback instance that will get information while worker card reader's internal events occur
     */
    void handle(CardReaderTIDInternalHandler callback);

    /**
     * Get TID from CR.
     */
    class GetTIDStrategy implements TIDStrategy {

        private CardReaderConv cardReader;

        public GetTIDStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface error) {
            return new ErrorEnumInterfaceConverterDuo().backward(error);
        }

        @Override
        public void handle(final CardReaderTIDInternalHandler callback) {
            // The anonymous handler keeps a reference to callback, so the callback is reached
            // whenever the library answers, including after handle has returned.
            cardReader.tidRequest(new GetMerchantIdGroupHandlerConv() {
                @Override
                public void onErrorResultTerminalId() {
                    Timber.d("onErrorResultTerminalId()");
                    // The library gives no error object here, so null is passed and only the debug
                    // log tells this case apart from unsupportedMethod.
                    callback.onError(null);
                }

                @Override
                public void error(ErrorEnumInterfaceConv errorEnumInterfaceConv) {
                    // The converted error from the library goes on unchanged.
                    callback.onError(errorEnumInterfaceConv);
                }

                @Override
                public void unsupportedMethod() {
                    Timber.d("unsupportedMethod()");
                    // The same null error as for onErrorResultTerminalId, so receivers cannot
                    // distinguish the two cases.
                    callback.onError(null);
                }

                @Override
                public void onCompleteResultTerminalId(TerminalIdResultConvData terminalIdResultConvData) {
                    // The terminal id data is passed through as received.
                    callback.completeWithTID(terminalIdResultConvData);
                }
            });
        }

    }
}
