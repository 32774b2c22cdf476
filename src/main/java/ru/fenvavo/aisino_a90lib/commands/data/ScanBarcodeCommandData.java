/*
 * A single value that ScanBarCodeCommand passes straight to ScanApi.ScanCapture_Api.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * A barcode scan: how long the camera waits (ms).
 */
public class ScanBarcodeCommandData extends CommandData {
    private int timeout;

    public ScanBarcodeCommandData(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
