/*
 * Translates TLV-read callbacks between the card-reader library's handler and the SoftPay
 * library's handler in both directions. Every returned wrapper is a new anonymous object that
 * captures the passed handler and relays the success event with its GetTlvData, or the error event
 * with its ErrorData, without inspecting either.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayGetTlvCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;
import ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler;

public class SoftPayGetTlvCallbackHandlerConverter implements ConverterDuo<SoftPayGetTlvCallbackHandler, GetTlvCallbackHandler> {

    @Override
    public GetTlvCallbackHandler forward(SoftPayGetTlvCallbackHandler softPayGetTlvCallbackHandler) {
        return new GetTlvCallbackHandler() {

            @Override
            public void onGetTlvSuccess(GetTlvData data) {
                softPayGetTlvCallbackHandler.onGetTlvSuccess(data);
            }

            @Override
            public void onError(ErrorData data) {
                softPayGetTlvCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayGetTlvCallbackHandler backward(GetTlvCallbackHandler getTlvCallbackHandler) {
        // Because the backward wrapper only delegates, any exception thrown by the wrapped handler
        // propagates to the caller of the wrapper.
        return new SoftPayGetTlvCallbackHandler() {

            @Override
            public void onGetTlvSuccess(GetTlvData data) {
                getTlvCallbackHandler.onGetTlvSuccess(data);
            }

            @Override
            public void onError(ErrorData data) {
                getTlvCallbackHandler.onError(data);
            }
        };
    }
}
