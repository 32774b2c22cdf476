/*
 * Relays the library's bar-code scan results to a ScanBarCodeHandlerConv, passing the scanned text
 * or the error description as plain strings; a null input gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;

public class ScanBarCodeHandlerConverter implements Converter<ScanBarCodeHandlerConv, ScanBarCodeResultHandler> {
    @Override
    public ScanBarCodeResultHandler convert(final ScanBarCodeHandlerConv in) {
        if (in == null) {
            return null;
        }

        return new ScanBarCodeResultHandler() {
            @Override
            public void onError(String errorDescription) {
                in.onError(errorDescription);
            }

            @Override
            public void onSuccess(String barCode) {
                // The library's onSuccess maps to onCompleteBarCode on the service side.
                in.onCompleteBarCode(barCode);
            }

            // The unsupported-method notice is not relayed, because the body is empty and the
            // service handler gets no call for it.
            @Override
            public void unsupportedMethod() {
            }
        };
    }

}
