/*
 * Translates transaction-status events between the aisino_common and cardreaderlib status enums,
 * in both directions. Each direction wraps the other side's callback and converts the status value
 * through TransactionStatusConverter, whose forward and backward are used to match the direction.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.enums.TransactionStatusConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaStatusCallbackHandler;

public class AisinaStatusCallbackHandlerConverter implements Converter<AisinaStatusCallbackHandler, StatusCallback>{

    @Override
    public StatusCallback forward(final AisinaStatusCallbackHandler aisinaStatusCallbackHandler) {
        // The returned StatusCallback captures the final cardreaderlib handler and converts every
        // incoming device status before passing it on.
        return new StatusCallback() {
            @Override
            public void onStatusChanged(TransactionStatus transactionStatus) {
                // A new TransactionStatusConverter is made on each status change, and its forward
                // maps the aisino_common value to the cardreaderlib enum.
                aisinaStatusCallbackHandler.onStatusChanged(new TransactionStatusConverter().forward(transactionStatus));
            }
        };
    }

    @Override
    public AisinaStatusCallbackHandler backward(final StatusCallback statusCallback) {
        // Mirrors forward. The cardreaderlib status is turned back into the aisino_common value
        // with the converter's backward before the device-side callback is called.
        return new AisinaStatusCallbackHandler() {
            @Override
            public void onStatusChanged(ru.fenvavo.cardreaderlib.enums.TransactionStatus transactionStatus) {
                statusCallback.onStatusChanged(new TransactionStatusConverter().backward(transactionStatus));
            }
        };
    }
}
