/*
 * Connects the device-information query's callbacks between the card-reader library's handler and
 * the SoftPay library's handler. forward wraps a card-reader handler so it can be given to the
 * SoftPay side, and backward wraps a SoftPay handler so it can be used where the card-reader type
 * is required; in both, the DeviceInformationData or ErrorData argument is handed on as it
 * arrives.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayGetDeviceInfoCallbackHandler;
import ru.fenvavo.softpaylibrary.data.DeviceInformationData;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler;

public class SoftPayGetDeviceInfoCallbackHandlerConverter implements ConverterDuo<SoftPayGetDeviceInfoCallbackHandler, GetDeviceInfoCallbackHandler> {

    @Override
    public GetDeviceInfoCallbackHandler forward(SoftPayGetDeviceInfoCallbackHandler softPayGetDeviceInfoCallbackHandler) {
        // The wrapper keeps only the captured handler, so a handler given as null still converts
        // and fails with a NullPointerException at the first callback.
        return new GetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData data) {
                softPayGetDeviceInfoCallbackHandler.onGetDeviceInformationSuccess(data);
            }

            @Override
            public void onError(ErrorData data) {
                softPayGetDeviceInfoCallbackHandler.onError(data);
            }
        };
    }

    @Override
    public SoftPayGetDeviceInfoCallbackHandler backward(GetDeviceInfoCallbackHandler getDeviceInfoCallbackHandler) {
        return new SoftPayGetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData data) {
                getDeviceInfoCallbackHandler.onGetDeviceInformationSuccess(data);
            }

            @Override
            public void onError(ErrorData data) {
                getDeviceInfoCallbackHandler.onError(data);
            }
        };
    }
}
