/*
 * Presents a cardreaderlib public-key loading handler to the device layer as an aisino_common
 * LoadPublicKeyCallbackHandler. Success and error events are relayed one to one.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;

public class AisinaLoadKeysHandlerConverter implements Converter<AisinaLoadPublicKeysCallbackHandler, LoadPublicKeyCallbackHandler> {

    @Override
    public LoadPublicKeyCallbackHandler forward(final AisinaLoadPublicKeysCallbackHandler aisinaLoadPublicKeysCallbackHandler) {
        // Each call returns a fresh adapter bound to the final handler parameter. There is no null
        // check, so a null handler throws only when an event arrives.
        return new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                // Both interfaces use onPublicKeyLoaded, so the success event is forwarded
                // unchanged.
                aisinaLoadPublicKeysCallbackHandler.onPublicKeyLoaded();
            }

            @Override
            public void onError(CommandError e) {
                // The CommandError is handed over as the same object.
                aisinaLoadPublicKeysCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaLoadPublicKeysCallbackHandler backward(LoadPublicKeyCallbackHandler loadPublicKeyCallbackHandler) {
        return null;
    }
}
