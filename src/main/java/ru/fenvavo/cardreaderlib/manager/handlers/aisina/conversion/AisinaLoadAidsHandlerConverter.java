/*
 * Adapts a cardreaderlib load-AID handler to the aisino_common LoadAidCallbackHandler so it can
 * receive load results from the device layer.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;

public class AisinaLoadAidsHandlerConverter implements Converter<AisinaLoadAidCallbackHandler, LoadAidCallbackHandler> {

    @Override
    public LoadAidCallbackHandler forward(final AisinaLoadAidCallbackHandler aisinaLoadAidCallbackHandler) {
        // A new adapter per call captures the final parameter. A null handler only causes a
        // failure when a callback is invoked.
        return new LoadAidCallbackHandler() {
            @Override
            public void onAidLoaded() {
                // The event name is the same on both sides.
                aisinaLoadAidCallbackHandler.onAidLoaded();
            }

            @Override
            public void onError(CommandError e) {
                // Errors pass through with the same CommandError.
                aisinaLoadAidCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaLoadAidCallbackHandler backward(LoadAidCallbackHandler loadAidCallbackHandler) {
        return null;
    }
}
