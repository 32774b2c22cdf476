/*
 * Passes SDK-initialization results between the card-reader library's handler and the SoftPay
 * library's handler, wrapping whichever side is given into the other type. Each wrapper captures
 * the given handler and relays the no-argument success event and the error event with its
 * ErrorData, holding no state, so one converter instance can serve any number of conversions.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayInitializationCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.InitializationCallbackHandler;

public class SoftPayInitializationCallbackHandlerConverter implements ConverterDuo<SoftPayInitializationCallbackHandler, InitializationCallbackHandler> {

    @Override
    public InitializationCallbackHandler forward(SoftPayInitializationCallbackHandler softPayInitializationCallbackHandler) {
        // A fresh wrapper is created per call, so converting the same handler twice gives two
        // distinct objects that both call into it.
        return new InitializationCallbackHandler() {
            @Override
            public void onInitializeSdkSuccess() {
                softPayInitializationCallbackHandler.onInitializeSdkSuccess();
            }

            @Override
            public void onError(ErrorData data) {
                softPayInitializationCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayInitializationCallbackHandler backward(InitializationCallbackHandler initializationCallbackHandler) {
        return new SoftPayInitializationCallbackHandler() {
            @Override
            public void onInitializeSdkSuccess() {
                initializationCallbackHandler.onInitializeSdkSuccess();
            }

            @Override
            public void onError(ErrorData data) {
                initializationCallbackHandler.onError(data);
            }
        };
    }
}
