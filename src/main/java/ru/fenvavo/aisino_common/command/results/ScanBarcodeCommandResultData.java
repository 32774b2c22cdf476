package ru.fenvavo.aisino_common.command.results;

public class ScanBarcodeCommandResultData extends CommandResultData {
    private final String barCodeResult;

    public ScanBarcodeCommandResultData(String barCodeResult) {
        this.barCodeResult = barCodeResult;
    }

    public String getBarCodeResult() {
        return barCodeResult;
    }

    @Override
    public String toString() {
        return "ScanBarcodeCommandResultData{" + "barCodeResult=" + barCodeResult + "}";
    }
}
