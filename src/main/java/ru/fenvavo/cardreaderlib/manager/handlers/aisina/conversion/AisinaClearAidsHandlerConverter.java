/*
 * Adapts a cardreaderlib clear-AIDs handler into the aisino_common ClearAidsCallbackHandler that
 * the device layer calls, so device events reach the caller's handler.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler;

public class AisinaClearAidsHandlerConverter implements Converter<AisinaClearAidsCallbackHandler, ClearAidsCallbackHandler> {

    @Override
    public ClearAidsCallbackHandler forward(final AisinaClearAidsCallbackHandler aisinaClearAidsCallbackHandler) {
        // Each forward call returns a new anonymous adapter that captures the given handler. The
        // parameter is final so the inner class can use it, and a null handler only fails when a
        // callback fires.
        return new ClearAidsCallbackHandler() {
            @Override
            public void onAidsCleaned() {
                // The device-side onAidsCleaned is renamed here to the caller-side onAidsCleared.
                aisinaClearAidsCallbackHandler.onAidsCleared();
            }

            @Override
            public void onError(CommandError e) {
                // The same CommandError object is passed on unchanged.
                aisinaClearAidsCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaClearAidsCallbackHandler backward(ClearAidsCallbackHandler ClearAidsCallbackHandler) {
        return null;
    }
}
