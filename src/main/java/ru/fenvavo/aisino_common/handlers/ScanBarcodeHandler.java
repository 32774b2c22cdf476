/*
 * A callback for a scan result; the controller in this document answers every scan as unsupported.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;

public interface ScanBarcodeHandler extends ErrorCallback {
    void onCompleteBarcodeScanning(ScanBarcodeCommandResultData resultData);
}
