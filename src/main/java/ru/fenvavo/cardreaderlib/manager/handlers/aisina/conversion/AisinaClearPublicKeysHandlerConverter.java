/*
 * Wraps a cardreaderlib clear-public-keys handler so it can be given to the device layer as an
 * aisino_common ClearPublicKeysCallbackHandler. Each event is relayed one to one.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler;

public class AisinaClearPublicKeysHandlerConverter implements Converter<AisinaClearPublicKeysCallbackHandler, ClearPublicKeysCallbackHandler> {
    @Override
    public ClearPublicKeysCallbackHandler forward(final AisinaClearPublicKeysCallbackHandler aisinaClearPublicKeysCallbackHandler) {
        // A new adapter is built on every call and keeps a reference to the final parameter. A
        // null handler is accepted here and only throws once a callback runs.
        return new ClearPublicKeysCallbackHandler() {
            @Override
            public void onPublicKeyCleaned() {
                // The singular device event onPublicKeyCleaned maps to the plural
                // onPublicKeysCleared on the caller's side.
                aisinaClearPublicKeysCallbackHandler.onPublicKeysCleared();
            }

            @Override
            public void onError(CommandError e) {
                // The error reaches the caller as the same CommandError, with no wrapping or
                // translation.
                aisinaClearPublicKeysCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaClearPublicKeysCallbackHandler backward(final ClearPublicKeysCallbackHandler clearPublicKeysCallbackHandler) {
        return null;
    }
}
