/*
 * Carries the transaction-completion result between the card-reader library's handler and the
 * SoftPay library's handler in either direction. Both methods build a stateless anonymous wrapper
 * around the given handler; on success it passes the CompleteTransactionResultData object straight
 * through, and on failure it passes the ErrorData object straight through, so both sides see the
 * same instances.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayCompleteTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler;

public class SoftPayCompleteTransactionCallbackHandlerConverter implements ConverterDuo<SoftPayCompleteTransactionCallbackHandler, CompleteTransactionCallbackHandler> {

    @Override
    public CompleteTransactionCallbackHandler forward(SoftPayCompleteTransactionCallbackHandler softPayCompleteTransactionCallbackHandler) {
        // Which of the two events fires, and how often, is decided by whoever calls the wrapper;
        // the wrapper adds no guard against both or neither being called.
        return new CompleteTransactionCallbackHandler() {
            @Override
            public void onTransactionCompleted(CompleteTransactionResultData data) {
                softPayCompleteTransactionCallbackHandler.onTransactionCompleted(data);
            }

            @Override
            public void onError(ErrorData data) {
                softPayCompleteTransactionCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayCompleteTransactionCallbackHandler backward(CompleteTransactionCallbackHandler completeTransactionCallbackHandler) {
        return new SoftPayCompleteTransactionCallbackHandler() {
            @Override
            public void onTransactionCompleted(CompleteTransactionResultData data) {
                completeTransactionCallbackHandler.onTransactionCompleted(data);
            }

            @Override
            public void onError(ErrorData data) {
                completeTransactionCallbackHandler.onError(data);
            }
        };
    }
}
