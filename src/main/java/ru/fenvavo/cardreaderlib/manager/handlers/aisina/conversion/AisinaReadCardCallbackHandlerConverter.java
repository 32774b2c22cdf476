/*
 * Relays card-reading events from the aisino_common ReadCardCallbackHandler interface to a
 * cardreaderlib AisinaReadCardCallbackHandler. Most callbacks pass their arguments through
 * unchanged. Application selection is the exception: its device-side synchronization callback is
 * wrapped in the cardreaderlib Synchronization type, so the caller can answer through it.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import java.util.List;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;

public class AisinaReadCardCallbackHandlerConverter implements Converter<AisinaReadCardCallbackHandler, ReadCardCallbackHandler>{

    @Override
    public ReadCardCallbackHandler forward(final AisinaReadCardCallbackHandler aisinaReadCardCallbackHandler) {
        // Each forward call builds a new adapter that captures the final handler. All six device
        // callbacks are overridden and each forwards to the method of the same name, so a null
        // handler only fails when one of them fires.
        return new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData resultData) {
                // The ReadCardResultData object is passed by reference.
                aisinaReadCardCallbackHandler.onReadCardSuccess(resultData);
            }

            @Override
            public void onError(final CommandError e) {
                // The final modifier on e is not needed for forwarding; the CommandError is
                // relayed as is.
                aisinaReadCardCallbackHandler.onError(e);
            }

            @Override
            public void onFallback(boolean fallback, ReadCardStatus readCardStatus) {
                // The fallback flag and the ReadCardStatus are forwarded as received, with no
                // check between them.
                aisinaReadCardCallbackHandler.onFallback(fallback, readCardStatus);
            }

            @Override
            public void onMagneticWithChipPreferable() {
                aisinaReadCardCallbackHandler.onMagneticWithChipPreferable();
            }

            @Override
            public void onPromptApplicationSelection(List<ApplicationId> applicationIds, SynchronizeUtils.Synchronization resultCallback) {
                // The ApplicationId list is passed as the same reference. The raw
                // SynchronizeUtils.Synchronization is wrapped in a new cardreaderlib
                // Synchronization, so a reply from the caller goes back to the device layer
                // through resultCallback.
                aisinaReadCardCallbackHandler.onPromptApplicationSelection(applicationIds, new Synchronization<>(resultCallback));
            }

            @Override
            public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
                // The status is handed over unchanged, so the caller decides how to prompt for
                // another tap.
                aisinaReadCardCallbackHandler.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
            }

        };
    }

    @Override
    public AisinaReadCardCallbackHandler backward(ReadCardCallbackHandler readCardCallbackHandler) {
        return null;
    }
}
