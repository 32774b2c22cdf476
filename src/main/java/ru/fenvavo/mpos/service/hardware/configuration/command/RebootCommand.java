/*
 * Final step that restarts the reader only when the shared RebootHandler flag says an earlier
 * command asked for it.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class RebootCommand implements ConfigurationCommand {
    private RebootHandler rebootHandler;

    public RebootCommand(RebootHandler rebootHandler){
        this.rebootHandler = rebootHandler;
    }

    @Override
    public void execute(CardReaderConv cardReader,
                        final ConfigurationResponseHandler handler){
        // The flag is read when the command executes, not when it is built, so it sees what
        // earlier commands in the same queue set.
        if (rebootHandler.isRequiredReboot()) {
            cardReader.rebootTerminal(new StatusTransactionHandlerConv() {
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
        } else {
            // No reboot is needed, so success is reported at once and the runner can finish.
            handler.onSuccessIteration();
        }
    }
}
