/*
 * Bridges completion of a transaction from the aisino_common CompleteTransactionCallbackHandler
 * interface to the cardreaderlib AisinaCompleteTransactionCallbackHandler. A success or an error
 * raised by the device layer reaches the wrapped handler through an anonymous adapter.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaCompleteTransactionCallbackHandler;

public class AisinaCompleteTransactionCallbackHandlerConverter implements Converter<AisinaCompleteTransactionCallbackHandler, CompleteTransactionCallbackHandler> {

    @Override
    public CompleteTransactionCallbackHandler forward(final AisinaCompleteTransactionCallbackHandler aisinaCompleteTransactionCallbackHandler) {
        // Each forward call gives a fresh adapter bound to the captured final handler. Nothing is
        // checked up front, so a null handler surfaces only as a NullPointerException when an
        // event arrives.
        return new CompleteTransactionCallbackHandler() {
            @Override
            public void onTransactionCompleted(CompleteTransactionCommandResultData resultData) {
                // The resultData reference is handed over as is. Any change the caller makes to it
                // is therefore made to the object the device layer produced.
                aisinaCompleteTransactionCallbackHandler.onTransactionCompleted(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // Errors take the same path with the CommandError unchanged.
                aisinaCompleteTransactionCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaCompleteTransactionCallbackHandler backward(CompleteTransactionCallbackHandler completeTransactionCallbackHandler) {
        return null;
    }
}
