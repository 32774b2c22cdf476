/*
 * Configuration step that writes the TmkData key and kcv to the card reader via writeTmk and
 * reports the outcome to the ConfigurationResponseHandler. Unlike WriteTakCommand and
 * WriteTpkCommand, a confirmed write also tells the TmkHolder singleton to persist the key before
 * the handler is notified.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TmkHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

import timber.log.Timber;

public class WriteTmkCommand implements ConfigurationCommand {

    private final TmkData tmkData;

    public WriteTmkCommand(TmkData tmkData) {
        Timber.d("WriteTmkCommand");
        this.tmkData = tmkData;
    }

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.writeTmk(tmkData.getKey(), tmkData.getKcv(), new ConfigurationStatusTransactionHandlerConv() {
            @Override
            public void success() {
                // The save runs before onSuccessIteration, so it is complete by the time the
                // handler is notified.
                TmkHolder.getInstance().saveTmkDB();
                handler.onSuccessIteration();
            }

            @Override
            public void exception(String errorMessage) {
                handler.onExceptionIteration(AllError.getErrorHandlerHostReader(errorMessage, null));
            }

            @Override
            public void onError(AllReaderErrorConv errorCode) {
                handler.onErrorIteration(AllError.convertByErrorHandler(errorCode));
            }

            // Reports success without calling saveTmkDB, so nothing is persisted when the reader
            // lacks writeTmk.
            @Override
            public void unsupportedMethod() {
                handler.onSuccessIteration();
            }
        });
    }
}
