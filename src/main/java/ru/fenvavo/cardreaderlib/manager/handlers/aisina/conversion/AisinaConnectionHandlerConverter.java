/*
 * Turns a cardreaderlib connection handler into an aisino_common ConnectionCallbackHandler.
 * Connect, disconnect and error events from the device layer are relayed to the wrapped handler.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaConnectionCallbackHandler;

public class AisinaConnectionHandlerConverter implements Converter<AisinaConnectionCallbackHandler, ConnectionCallbackHandler> {

    @Override
    public ConnectionCallbackHandler forward(final AisinaConnectionCallbackHandler aisinaConnectionCallbackHandler) {
        // A new adapter is created per call and holds the final parameter. A null handler is not
        // rejected here and fails only when one of the three events fires.
        return new ConnectionCallbackHandler() {
            @Override
            public void onConnected() {
                // Connect and disconnect events keep their names on both sides.
                aisinaConnectionCallbackHandler.onConnected();
            }

            @Override
            public void onDisconnected() {
                aisinaConnectionCallbackHandler.onDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {
                // The generic onError of the device interface is routed to the caller's
                // onConnectionError, with the same CommandError.
                aisinaConnectionCallbackHandler.onConnectionError(commandError);
            }
        };
    }

    @Override
    public AisinaConnectionCallbackHandler backward(ConnectionCallbackHandler connectionCallbackHandler) {
        return null;
    }
}
