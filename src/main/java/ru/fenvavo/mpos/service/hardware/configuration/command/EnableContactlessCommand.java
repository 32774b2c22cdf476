/*
 * Asks the reader to enable contactless reading and maps the reader's reply onto the configuration
 * callbacks.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class EnableContactlessCommand implements ConfigurationCommand {
    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // Success and an unsupported method both count as success, so a reader without this
        // feature does not halt the run. Only an error stops it, after AllError converts it into
        // an ErrorHandler.
        cardReader.enableContactLess(new StatusTransactionHandlerConv() {
            @Override
            public void success() {
                handler.onSuccessIteration();
            }

            @Override
            public void error(AllReaderErrorConv allReaderError) {
                handler.onErrorIteration(AllError.convertByErrorHandler(allReaderError));
            }

            @Override
            public void unsupportedMethod() {
                handler.onSuccessIteration();
            }
        });
    }
}
