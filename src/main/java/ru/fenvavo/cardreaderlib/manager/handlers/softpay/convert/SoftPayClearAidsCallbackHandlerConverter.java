/*
 * Bridges the callbacks for clearing the AID list between the card-reader library's handler and
 * the SoftPay library's handler, forward into the SoftPay type and backward out of it. Each
 * direction returns a new anonymous object that captures the given handler and relays the success
 * event and the error event to it, keeping no state of its own.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayClearAidsCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler;

public class SoftPayClearAidsCallbackHandlerConverter implements ConverterDuo<SoftPayClearAidsCallbackHandler, ClearAidsCallbackHandler> {

    @Override
    public ClearAidsCallbackHandler forward(SoftPayClearAidsCallbackHandler softPayClearAidsCallbackHandler) {
        return new ClearAidsCallbackHandler() {
            @Override
            public void onAidsCleared() {
                softPayClearAidsCallbackHandler.onAidsCleared();
            }

            @Override
            public void onError(ErrorData data) {
                // The ErrorData instance is passed on as received, since both interfaces declare
                // the same SoftPay ErrorData type, so no translation step is needed.
                softPayClearAidsCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayClearAidsCallbackHandler backward(ClearAidsCallbackHandler clearAidsCallbackHandler) {
        return new SoftPayClearAidsCallbackHandler() {
            @Override
            public void onAidsCleared() {
                clearAidsCallbackHandler.onAidsCleared();
            }

            @Override
            public void onError(ErrorData data) {
                clearAidsCallbackHandler.onError(data);
            }
        };
    }
}
