/*
 * Adapts the callbacks for loading AIDs between the card-reader library's handler and the SoftPay
 * library's handler, in either direction. The returned object is an anonymous wrapper that
 * captures only the handler passed in and forwards the loaded event and the error event, with its
 * ErrorData, to that handler.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayLoadAidCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler;

public class SoftPayLoadAidCallbackHandlerConverter implements ConverterDuo<SoftPayLoadAidCallbackHandler, LoadAidCallbackHandler> {

    @Override
    public LoadAidCallbackHandler forward(SoftPayLoadAidCallbackHandler softPayLoadAidCallbackHandler) {
        return new LoadAidCallbackHandler() {
            @Override
            public void onAidsLoaded() {
                softPayLoadAidCallbackHandler.onAidsLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                softPayLoadAidCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayLoadAidCallbackHandler backward(LoadAidCallbackHandler loadAidCallbackHandler) {
        // Wrapping the result of forward again with backward adds a second layer of delegation
        // rather than returning the first handler.
        return new SoftPayLoadAidCallbackHandler() {
            @Override
            public void onAidsLoaded() {
                loadAidCallbackHandler.onAidsLoaded();
            }

            @Override
            public void onError(ErrorData data) {
                loadAidCallbackHandler.onError(data);
            }
        };
    }
}
