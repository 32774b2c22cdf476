/*
 * Immutable merchant details for fiscal printing (name, address, id and merchantInn), filled
 * through a chained Builder because the constructor is private.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public class FiscalPrinterMerchantData {

    private final String merchantName;

    private final String merchantAddress;

    private final String merchantId;

    private final String merchantInn;

    /**
     * Copies all four values once. Any setter never called leaves its field null, and neither this
     * constructor nor build() checks for that.
     */
    private FiscalPrinterMerchantData(Builder builder) {
        this.merchantName = builder.merchantName;
        this.merchantAddress = builder.merchantAddress;
        this.merchantId = builder.merchantId;
        this.merchantInn = builder.merchantInn;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public static class Builder {

        private String merchantName;

        private String merchantAddress;

        private String merchantId;

        private String merchantInn;


        /**
         * Each setter overwrites the previous value and returns the same builder, so calls can be
         * chained in any order.
         */
        public Builder merchantName(final String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantAddress(final String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

        public Builder merchantId(final String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder merchantInn(final String merchantInn) {
            this.merchantInn = merchantInn;
            return this;
        }

        /**
         * Every call builds a fresh instance from the builder's current state, so one builder can
         * yield several objects that differ in the fields set between calls.
         */
        public FiscalPrinterMerchantData build() {
            return new FiscalPrinterMerchantData(this);
        }
    }
}
