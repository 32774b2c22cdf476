/*
 * Adapts a cardreaderlib ScanBarCodeResultHandler, from the method output package, into an
 * aisino_common ScanBarcodeHandler. Unlike the one-to-one adapters, it reduces the device data
 * before passing it on: errors become their description text, and a scan result becomes just the
 * bar code result.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;

public class AisinaScanBarCodeHandlerConverter implements Converter<ScanBarCodeResultHandler, ScanBarcodeHandler> {

    @Override
    public ScanBarcodeHandler forward(final ScanBarCodeResultHandler scanBarCodeResultHandler) {
        // A new adapter is created per call over the captured final parameter.
        return new ScanBarcodeHandler() {

            @Override
            public void onError(CommandError commandError) {
                // Only the description from getDescription reaches the caller, so any other detail
                // in the CommandError is dropped here. A null commandError would throw a
                // NullPointerException at this call.
                scanBarCodeResultHandler.onError(commandError.getDescription());
            }

            @Override
            public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData) {
                // Only getBarCodeResult is forwarded to onSuccess, and other fields of the result
                // data are not passed on. A null result object throws here before the caller is
                // reached.
                scanBarCodeResultHandler.onSuccess(scanBarcodeCommandResultData.getBarCodeResult());
            }


        };
    }

    @Override
    public ScanBarCodeResultHandler backward(ScanBarcodeHandler scanBarcodeHandler) {
        return null;
    }
}
