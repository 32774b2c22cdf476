/*
 * Relays the outcome of clearing public keys between the card-reader library's handler and the
 * SoftPay library's ClearPublicKeyCallbackHandler, whose names differ in singular and plural but
 * whose two events match one to one. forward and backward each return a new wrapper that keeps a
 * reference to the handler passed in and forwards each call to it with the same argument.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayClearPublicKeysCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler;

public class SoftPayClearPublicKeysCallbackHandlerConverter implements ConverterDuo<SoftPayClearPublicKeysCallbackHandler, ClearPublicKeyCallbackHandler> {

    @Override
    public ClearPublicKeyCallbackHandler forward(SoftPayClearPublicKeysCallbackHandler softPayClearPublicKeysCallbackHandler) {
        return new ClearPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeysCleared() {
                softPayClearPublicKeysCallbackHandler.onPublicKeysCleared();
            }

            @Override
            public void onError(ErrorData data) {
                softPayClearPublicKeysCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayClearPublicKeysCallbackHandler backward(ClearPublicKeyCallbackHandler clearPublicKeyCallbackHandler) {
        // Each call allocates another wrapper, so passing a handler through forward and then
        // backward gives a distinct object, not the original.
        return new SoftPayClearPublicKeysCallbackHandler() {
            @Override
            public void onPublicKeysCleared() {
                clearPublicKeyCallbackHandler.onPublicKeysCleared();
            }

            @Override
            public void onError(ErrorData data) {
                clearPublicKeyCallbackHandler.onError(data);
            }
        };
    }
}
