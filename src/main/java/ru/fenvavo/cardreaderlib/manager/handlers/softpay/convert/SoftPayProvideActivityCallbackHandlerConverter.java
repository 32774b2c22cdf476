/*
 * Bridges the callbacks that report whether an activity was handed over, between the card-reader
 * library's handler and the SoftPay library's handler. forward builds a SoftPay-type wrapper
 * around a card-reader handler and backward builds the opposite; each wrapper captures only that
 * handler and passes the provided event and the error event with its ErrorData straight to it.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayProvideActivityCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler;

public class SoftPayProvideActivityCallbackHandlerConverter implements ConverterDuo<SoftPayProvideActivityCallbackHandler, ProvideActivityCallbackHandler> {

    @Override
    public ProvideActivityCallbackHandler forward(SoftPayProvideActivityCallbackHandler softPayProvideActivityCallbackHandler) {
        return new ProvideActivityCallbackHandler() {

            @Override
            public void onActivityProvided() {
                softPayProvideActivityCallbackHandler.onActivityProvided();
            }

            @Override
            public void onError(ErrorData data) {
                softPayProvideActivityCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayProvideActivityCallbackHandler backward(ProvideActivityCallbackHandler provideActivityCallbackHandler) {
        // Each backward call creates a separate wrapper, so the result is never the same object as
        // the handler that went in.
        return new SoftPayProvideActivityCallbackHandler() {

            @Override
            public void onActivityProvided() {
                provideActivityCallbackHandler.onActivityProvided();
            }

            @Override
            public void onError(ErrorData data) {
                provideActivityCallbackHandler.onError(data);
            }
        };
    }
}
