/*
 * Relays key-loading callbacks between the card-reader library's handler and the SoftPay library's
 * LoadKeysCallbackHandler. forward and backward each return a new stateless wrapper around the
 * given handler, forwarding the keys-loaded event and the error event with the same ErrorData
 * object.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayLoadKeysCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.LoadKeysCallbackHandler;

public class SoftPayLoadKeysCallbackHandlerConverter implements ConverterDuo<SoftPayLoadKeysCallbackHandler, LoadKeysCallbackHandler> {

    @Override
    public LoadKeysCallbackHandler forward(SoftPayLoadKeysCallbackHandler softPayLoadKeysCallbackHandler) {
        // No null check is made on the handler; the anonymous class only captures it, so a null
        // surfaces as a NullPointerException when an event is delivered.
        return new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                softPayLoadKeysCallbackHandler.onKeysLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                softPayLoadKeysCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayLoadKeysCallbackHandler backward(LoadKeysCallbackHandler loadKeysCallbackHandler) {
        return new SoftPayLoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                loadKeysCallbackHandler.onKeysLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                loadKeysCallbackHandler.onError(data);
            }
        };
    }
}
