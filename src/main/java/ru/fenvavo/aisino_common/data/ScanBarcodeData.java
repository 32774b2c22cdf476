/*
 * Holds a barcode scan request built through the nested Builder: whether the scan is customized
 * and the customization data to use. The constructor is private, so build() is the only way to
 * make one, and fields never set stay false and null.
 */
package ru.fenvavo.aisino_common.data;

/**
 * A barcode scan request.
 */
public class ScanBarcodeData {
    private boolean customized;
    private ScanBarcodeCustomizationData scanBarcodeCustomization;

    private ScanBarcodeData(Builder builder) {
        this.customized = builder.customized;
        this.scanBarcodeCustomization = builder.scanBarcodeCustomization;
    }

    public static class Builder {
        private boolean customized;
        private ScanBarcodeCustomizationData scanBarcodeCustomization;

        public Builder() {
        }

        public Builder customized(boolean customized) {
            this.customized = customized;
            return this;
        }

        public Builder scanBarcodeCustomization(ScanBarcodeCustomizationData scanBarcodeCustomization) {
            this.scanBarcodeCustomization = scanBarcodeCustomization;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can build
         * several requests.
         */
        public ScanBarcodeData build() {
            return new ScanBarcodeData(this);
        }
    }
}
