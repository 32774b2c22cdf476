/*
 * Converts a cardreaderlib version handler into the aisino_common GetVersionCallbackHandler
 * expected by the device layer. An anonymous adapter relays the version result or the error
 * unchanged.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;

public class AisinaGetVersionCallbackHandlerConverter implements Converter<AisinaGetVersionCallbackHandler, GetVersionCallbackHandler> {
    @Override
    public GetVersionCallbackHandler forward(final AisinaGetVersionCallbackHandler aisinaGetVersionCallbackHandler) {
        // The adapter is built anew on each forward call and keeps the final handler reference. A
        // null handler is not rejected and only fails once an event is delivered.
        return new GetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData resultData) {
                // The result data is not inspected or copied; the same object reaches the caller.
                aisinaGetVersionCallbackHandler.onGetVersionSuccess(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // The CommandError is relayed as is.
                aisinaGetVersionCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaGetVersionCallbackHandler backward(GetVersionCallbackHandler getVersionCallbackHandler) {
        return null;
    }
}
