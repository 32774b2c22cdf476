/*
 * Wraps a cardreaderlib TLV handler as an aisino_common GetTlvCallbackHandler for the device
 * layer. Its success and error callbacks relay to the wrapped handler one to one.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;

public class AisinaGetTlvHandlerConverter implements Converter<AisinaGetTlvCallbackHandler, GetTlvCallbackHandler> {
    @Override
    public GetTlvCallbackHandler forward(final AisinaGetTlvCallbackHandler aisinaGetTlvCallbackHandler) {
        // Each call makes a new adapter over the captured final parameter. A null handler is only
        // detected when a callback fires.
        return new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData resultData) {
                // GetTlvCommandResultData goes on by reference without being read or altered here.
                aisinaGetTlvCallbackHandler.onGetTlvSuccess(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // Errors are forwarded with the same CommandError.
                aisinaGetTlvCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaGetTlvCallbackHandler backward(GetTlvCallbackHandler getTlvCallbackHandler) {
        return null;
    }
}
