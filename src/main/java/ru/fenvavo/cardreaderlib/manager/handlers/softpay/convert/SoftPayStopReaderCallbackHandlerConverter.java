/*
 * Adapts the reader-stop callbacks between the card-reader library's handler and the SoftPay
 * library's StopReaderCallbackHandler. Each direction returns a new stateless anonymous wrapper
 * that captures the passed handler and forwards the stopped event and the error event, with the
 * same ErrorData instance, to it.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayStopReaderCallbackHandler;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler;

public class SoftPayStopReaderCallbackHandlerConverter implements ConverterDuo<SoftPayStopReaderCallbackHandler, StopReaderCallbackHandler> {

    @Override
    public StopReaderCallbackHandler forward(SoftPayStopReaderCallbackHandler softPayStopReaderCallbackHandler) {
        return new StopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                softPayStopReaderCallbackHandler.onStopped();
            }

            @Override
            public void onError(ErrorData data) {
                softPayStopReaderCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayStopReaderCallbackHandler backward(StopReaderCallbackHandler stopReaderCallbackHandler) {
        // A null handler is accepted here and only fails, with a NullPointerException, when
        // onStopped or onError is later invoked.
        return new SoftPayStopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                stopReaderCallbackHandler.onStopped();
            }

            @Override
            public void onError(ErrorData data) {
                stopReaderCallbackHandler.onError(data);
            }
        };
    }
}
