package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ScanBarcodeData;

/**
 * A barcode scan: how the scanner screen looks and how long the camera waits (ms).
 */
public class ScanBarcodeCommandData extends CommandData {
    private ScanBarcodeData scanBarcodeData;
    private int timeout;

    public ScanBarcodeCommandData(ScanBarcodeData scanBarcodeData, int timeout) {
        this.scanBarcodeData = scanBarcodeData;
        this.timeout = timeout;
    }

    public ScanBarcodeData getScanBarcodeData() {
        return scanBarcodeData;
    }

    public int getTimeout() {
        return timeout;
    }
}
