/*
 * Configuration step that writes the MacKeysData key and kcv to the card reader via writeTak. It
 * turns each outcome of the reader callback into exactly one call on the
 * ConfigurationResponseHandler. Both success and an unsupported method count as a successful
 * iteration. Reader error codes are converted with AllError.convertByErrorHandler, and exception
 * messages with AllError.getErrorHandlerHostReader.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.MacKeysData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

import timber.log.Timber;

public class WriteTakCommand implements ConfigurationCommand {

    private final MacKeysData macKeysData;

    public WriteTakCommand(MacKeysData macKeysData) {
        Timber.d("WriteTakCommand");
        this.macKeysData = macKeysData;
    }

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.writeTak(macKeysData.getKey(), macKeysData.getKcv(), new ConfigurationStatusTransactionHandlerConv() {
            @Override
            public void success() {
                handler.onSuccessIteration();
            }

            @Override
            public void onError(AllReaderErrorConv errorCode) {
                handler.onErrorIteration(AllError.convertByErrorHandler(errorCode));
            }

            @Override
            public void exception(String errorMessage) {
                // Only the message reaches the error handler; the second argument is passed as
                // null.
                handler.onExceptionIteration(AllError.getErrorHandlerHostReader(errorMessage, null));
            }

            // A reader without writeTak is reported as a successful iteration, so the handler
            // cannot tell this apart from a real write.
            @Override
            public void unsupportedMethod() {
                handler.onSuccessIteration();
            }
        });
    }
}
