/*
 * Lets a cardreaderlib serial-number handler receive results from the device layer. The handler is
 * wrapped in an aisino_common GetSerialNumberCallbackHandler whose two callbacks forward to it
 * directly.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;

public class AisinaGetSerialNumberCallbackHandlerConverter implements Converter<AisinaGetSerialNumberCallbackHandler, GetSerialNumberCallbackHandler>{
    @Override
    public GetSerialNumberCallbackHandler forward(final AisinaGetSerialNumberCallbackHandler aisinaGetSerialNumberCallbackHandler) {
        // A fresh anonymous adapter is returned on each call and captures the final handler
        // parameter. No null check is made, so a null handler throws only when the device reports
        // a result or an error.
        return new GetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData resultData) {
                // The result object is forwarded as the same reference under the same method name.
                aisinaGetSerialNumberCallbackHandler.onGetSerialNumberSuccess(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // The CommandError reaches the caller untouched.
                aisinaGetSerialNumberCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaGetSerialNumberCallbackHandler backward(GetSerialNumberCallbackHandler getSerialNumberCallbackHandler) {
        return null;
    }
}
