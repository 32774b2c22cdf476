/*
 * Exposes a cardreaderlib KSN handler to the device layer as an aisino_common
 * GetKsnCallbackHandler. The adapter forwards the success result and any error straight through.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;

public class AisinaGetKsnCallbackHandlerConverter implements Converter<AisinaGetKsnCallbackHandler, GetKsnCallbackHandler>{
    @Override
    public GetKsnCallbackHandler forward(final AisinaGetKsnCallbackHandler aisinaGetKsnCallbackHandler) {
        // Every forward call wraps the captured final handler in a new adapter. A null handler
        // only fails when a callback runs.
        return new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData resultData) {
                // The GetKsnCommandResultData object is passed by reference, with no copy or
                // conversion.
                aisinaGetKsnCallbackHandler.onGetKsnSuccess(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // Errors are relayed with the same CommandError instance.
                aisinaGetKsnCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaGetKsnCallbackHandler backward(GetKsnCallbackHandler getKsnCallbackHandler) {
        return null;
    }
}
