/*
 * Adapts a cardreaderlib stop handler to the aisino_common StopCallbackHandler, relaying the
 * stopped and error events unchanged.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaStopCallbackHandler;

public class AisinaStopHandlerConverter implements Converter<AisinaStopCallbackHandler, StopCallbackHandler> {

    @Override
    public StopCallbackHandler forward(final AisinaStopCallbackHandler aisinaStopCallbackHandler) {
        // A new adapter per call captures the final parameter. A null handler fails only when a
        // callback is invoked.
        return new StopCallbackHandler() {
            @Override
            public void onStopped() {
                aisinaStopCallbackHandler.onStopped();
            }

            @Override
            public void onError(CommandError e) {
                // The same CommandError object is passed to the caller.
                aisinaStopCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaStopCallbackHandler backward(StopCallbackHandler StopCallbackHandler) {
        return null;
    }
}
