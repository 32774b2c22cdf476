/*
 * Connects payment events from the aisino_common TransactionCallbackHandler interface to a
 * cardreaderlib AisinaTransactionCallbackHandler. Success and error events pass straight through.
 * The device request for extra virtual PIN keyboard settings is renamed to onCustomizeDataNeeded,
 * and the device's synchronization object goes to the caller as is.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;

public class AisinaTransactionCallbackHandlerConverter implements Converter<AisinaTransactionCallbackHandler, TransactionCallbackHandler>{

    @Override
    public TransactionCallbackHandler forward(final AisinaTransactionCallbackHandler aisinaTransactionCallbackHandler) {
        // Each forward call gives a fresh adapter bound to the captured final handler. No null
        // check is done, so a null handler fails only when the device raises an event.
        return new TransactionCallbackHandler() {
            @Override
            public void onPaymentSuccess(PaymentCommandResultData resultData) {
                // PaymentCommandResultData is forwarded by reference.
                aisinaTransactionCallbackHandler.onPaymentSuccess(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // Errors reach the caller with the same CommandError.
                aisinaTransactionCallbackHandler.onError(e);
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization resultCallback) {
                // Unlike the read-card adapter, this passes the raw
                // SynchronizeUtils.Synchronization without wrapping it, so the caller works with
                // the aisino_common type directly.
                aisinaTransactionCallbackHandler.onCustomizeDataNeeded(resultCallback);
            }
        };
    }

    @Override
    public AisinaTransactionCallbackHandler backward(TransactionCallbackHandler transactionCallbackHandler) {
        return null;
    }
}
