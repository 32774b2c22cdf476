/*
 * Writes the contact AID list, the contactless AID list and the application id components to the
 * reader in a single call.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class WriteApplicationIdsCommand implements ConfigurationCommand {
    private final ApplicationIdsData applicationIdsData;

    /**
     * The data is kept as given and read only when execute runs, where its getters are called
     * without checks, so it must be non-null by then.
     */
    public WriteApplicationIdsCommand(ApplicationIdsData applicationIdsData){
        this.applicationIdsData = applicationIdsData;
    }

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // Success and unsupported both let the run continue; an error is converted by AllError and
        // ends the run through onErrorIteration.
        cardReader.writeAids(applicationIdsData.getAidList(),
                            applicationIdsData.getContactlessAidList(),
                            applicationIdsData.getApplicationIdComponents(),
                            new StatusTransactionHandlerConv() {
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
                // A reader that cannot write AIDs is not treated as failing.
                handler.onSuccessIteration();
            }
        });
    }
}
