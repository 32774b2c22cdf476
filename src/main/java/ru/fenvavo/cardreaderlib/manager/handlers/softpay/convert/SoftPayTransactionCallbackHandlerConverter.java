/*
 * Adapts transaction callback handlers in both directions between the card reader library's
 * SoftPayTransactionCallbackHandler and the SoftPay library's TransactionCallbackHandler. Each
 * direction returns a new anonymous object that keeps the given handler and passes each onError
 * and onTransactionSuccess call straight through with the same ErrorData or TransactionResultData
 * argument.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;
import ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler;

public class SoftPayTransactionCallbackHandlerConverter implements ConverterDuo <SoftPayTransactionCallbackHandler, TransactionCallbackHandler> {
    @Override
    public TransactionCallbackHandler forward(SoftPayTransactionCallbackHandler softPayTransactionCallbackHandler) {
        // The captured handler is not null-checked, so a null argument still yields a wrapper, and
        // the first callback on it throws NullPointerException.
        return new TransactionCallbackHandler() {
            @Override
            public void onError(ErrorData errorData) {
                softPayTransactionCallbackHandler.onError(errorData);
            }

            @Override
            public void onTransactionSuccess(TransactionResultData transactionResultData) {
                softPayTransactionCallbackHandler.onTransactionSuccess(transactionResultData);
            }
        };
    }

    @Override
    public SoftPayTransactionCallbackHandler backward(TransactionCallbackHandler transactionCallbackHandler) {
        // Passing a handler made by forward back through here adds a second delegating layer
        // rather than returning the original object.
        return new SoftPayTransactionCallbackHandler() {
            @Override
            public void onTransactionSuccess(TransactionResultData transactionResultData) {
                transactionCallbackHandler.onTransactionSuccess(transactionResultData);
            }

            @Override
            public void onError(ErrorData errorData) {
                transactionCallbackHandler.onError(errorData);
            }
        };
    }
}
