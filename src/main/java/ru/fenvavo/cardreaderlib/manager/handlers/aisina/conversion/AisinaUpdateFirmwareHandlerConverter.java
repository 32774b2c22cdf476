/*
 * Lets a cardreaderlib firmware-update handler receive results from the device layer, by wrapping
 * it as an aisino_common UpdateFirmwareCallbackHandler that forwards both callbacks.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaUpdateFirmwareCallbackHandler;

public class AisinaUpdateFirmwareHandlerConverter implements Converter<AisinaUpdateFirmwareCallbackHandler, UpdateFirmwareCallbackHandler> {

    @Override
    public UpdateFirmwareCallbackHandler forward(final AisinaUpdateFirmwareCallbackHandler aisinaUpdateFirmwareCallbackHandler) {
        // Each call creates a new adapter holding the final parameter. There is no up-front check,
        // so a null handler only throws when the device reports completion or an error.
        return new UpdateFirmwareCallbackHandler() {
            @Override
            public void onFirmwareUpdated() {
                // The event name is the same on both interfaces.
                aisinaUpdateFirmwareCallbackHandler.onFirmwareUpdated();
            }

            @Override
            public void onError(CommandError e) {
                // The CommandError is handed on without change.
                aisinaUpdateFirmwareCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaUpdateFirmwareCallbackHandler backward(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler) {
        return null;
    }
}
