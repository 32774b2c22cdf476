/*
 * Converts public-key loading callbacks between the card-reader library's handler and the SoftPay
 * library's LoadPublicKeyCallbackHandler in both directions. Although the card-reader type's name
 * is plural, both interfaces expose the same onPublicKeyLoaded event plus onError, and each
 * wrapper forwards these to the captured handler one to one, keeping no state.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayLoadPublicKeysCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler;

public class SoftPayLoadPublicKeysCallbackHandlerConverter implements ConverterDuo<SoftPayLoadPublicKeysCallbackHandler, LoadPublicKeyCallbackHandler> {

    @Override
    public LoadPublicKeyCallbackHandler forward(SoftPayLoadPublicKeysCallbackHandler softPayLoadPublicKeysCallbackHandler) {
        // Delegation is direct, so the wrapped handler runs on whatever thread the caller of this
        // wrapper uses to deliver the event.
        return new LoadPublicKeyCallbackHandler() {

            @Override
            public void onPublicKeyLoaded() {
                softPayLoadPublicKeysCallbackHandler.onPublicKeyLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                softPayLoadPublicKeysCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayLoadPublicKeysCallbackHandler backward(LoadPublicKeyCallbackHandler loadPublicKeyCallbackHandler) {
        return new SoftPayLoadPublicKeysCallbackHandler() {

            @Override
            public void onPublicKeyLoaded() {
                loadPublicKeyCallbackHandler.onPublicKeyLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                loadPublicKeyCallbackHandler.onError(data);
            }
        };
    }
}
