/*
 * Adapts an AisinaWriteTpkCallbackHandler to the LoadKeysCallbackHandler interface, so the outcome
 * of a key-loading command reaches the caller's handler. Only the forward direction builds a
 * handler; backward returns null.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;

public class AisinaWriteTpkHandlerConverter implements Converter<AisinaWriteTpkCallbackHandler, LoadKeysCallbackHandler> {
    @Override
    public LoadKeysCallbackHandler forward(final AisinaWriteTpkCallbackHandler aisinaWriteTpkCallbackHandler) {
        // The anonymous wrapper keeps the caller's handler and passes the success callback and the
        // error callback, with its CommandError, straight through unchanged.
        return new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                aisinaWriteTpkCallbackHandler.onKeysLoaded();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaWriteTpkCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaWriteTpkCallbackHandler backward(LoadKeysCallbackHandler loadKeysCallbackHandler) {
        return null;
    }
}
