/*
 * Adapts NFC-status callbacks between the card-reader library's own handler interface and the
 * SoftPay library's handler interface, in both directions. Each conversion builds a fresh
 * anonymous wrapper that holds only the handler passed in and relays each of the three status
 * events to it by the same method name, so the converter itself keeps no state.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayCheckNfcCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.CheckNfcCallbackHandler;

public class SoftPayCheckNfcCallbackHandlerConverter implements ConverterDuo<SoftPayCheckNfcCallbackHandler, CheckNfcCallbackHandler> {

    @Override
    public CheckNfcCallbackHandler forward(SoftPayCheckNfcCallbackHandler softPayCheckNfcCallbackHandler) {
        // A null handler is not checked here; the wrapper is still built, and the failure surfaces
        // as a NullPointerException only when one of its events fires.
        return new CheckNfcCallbackHandler() {
            @Override
            public void onNfcEnabled() {
                softPayCheckNfcCallbackHandler.onNfcEnabled();
            }

            @Override
            public void onNfcDisabled() {
                softPayCheckNfcCallbackHandler.onNfcDisabled();
            }

            @Override
            public void onNfcAbsents() {
                softPayCheckNfcCallbackHandler.onNfcAbsents();
            }
        };
    }

    @Override
    public SoftPayCheckNfcCallbackHandler backward(CheckNfcCallbackHandler checkNfcCallbackHandler) {
        return new SoftPayCheckNfcCallbackHandler() {
            @Override
            public void onNfcEnabled() {
                checkNfcCallbackHandler.onNfcEnabled();
            }

            @Override
            public void onNfcDisabled() {
                checkNfcCallbackHandler.onNfcDisabled();
            }

            @Override
            public void onNfcAbsents() {
                checkNfcCallbackHandler.onNfcAbsents();
            }
        };
    }
}
