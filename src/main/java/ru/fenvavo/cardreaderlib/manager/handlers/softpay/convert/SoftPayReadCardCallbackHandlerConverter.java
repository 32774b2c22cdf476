/*
 * Carries the final outcome of a card read between the card-reader library's handler and the
 * SoftPay library's handler. Each direction returns a new anonymous wrapper around the given
 * handler that forwards the no-argument success event and the error event, with its ErrorData as
 * received, and stores nothing beyond the captured handler.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayReadCardCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler;

public class SoftPayReadCardCallbackHandlerConverter implements ConverterDuo<SoftPayReadCardCallbackHandler, ReadCardCallbackHandler> {

    @Override
    public ReadCardCallbackHandler forward(SoftPayReadCardCallbackHandler softPayReadCardCallbackHandler) {
        // Only success and error are relayed here; the tap and remove prompts go through
        // SoftPayReadCardStatusCallbackHandlerConverter.
        return new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess() {
                softPayReadCardCallbackHandler.onReadCardSuccess();
            }

            @Override
            public void onError(ErrorData data) {
                softPayReadCardCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayReadCardCallbackHandler backward(ReadCardCallbackHandler readCardCallbackHandler) {
        return new SoftPayReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess() {
                readCardCallbackHandler.onReadCardSuccess();
            }

            @Override
            public void onError(ErrorData data) {
                readCardCallbackHandler.onError(data);
            }
        };
    }
}
