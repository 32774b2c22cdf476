// Stand-in for ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.dto;

public class EnterTransactionModeData {
    private final String transactionMode, currencyCode, currencyExponent, countryCode, terminalCapabilities,
            encryptedPinKey, encryptedDataKey, encryptedMacKey, merchantCategoryCode, merchantNameAndLocation;

    private EnterTransactionModeData(Builder b) {
        transactionMode = b.transactionMode; currencyCode = b.currencyCode; currencyExponent = b.currencyExponent;
        countryCode = b.countryCode; terminalCapabilities = b.terminalCapabilities; encryptedPinKey = b.encryptedPinKey;
        encryptedDataKey = b.encryptedDataKey; encryptedMacKey = b.encryptedMacKey;
        merchantCategoryCode = b.merchantCategoryCode; merchantNameAndLocation = b.merchantNameAndLocation;
    }

    public String getTerminalCurrencyCode() { return currencyCode; }

    public static class Builder {
        private final String transactionMode;
        private String currencyCode, currencyExponent, countryCode, terminalCapabilities, encryptedPinKey,
                encryptedDataKey, encryptedMacKey, merchantCategoryCode, merchantNameAndLocation;

        public Builder(String transactionMode) { this.transactionMode = transactionMode; }
        public Builder terminalCurrencyCode(String v) { currencyCode = v; return this; }
        public Builder terminalCurrencyExponent(String v) { currencyExponent = v; return this; }
        public Builder terminalCountryCode(String v) { countryCode = v; return this; }
        public Builder terminalCapabilities(String v) { terminalCapabilities = v; return this; }
        public Builder encryptedPinKey(String v) { encryptedPinKey = v; return this; }
        public Builder encryptedDataKey(String v) { encryptedDataKey = v; return this; }
        public Builder encryptedMacKey(String v) { encryptedMacKey = v; return this; }
        public Builder merchantCategoryCode(String v) { merchantCategoryCode = v; return this; }
        public Builder merchantNameAndLocation(String v) { merchantNameAndLocation = v; return this; }
        public EnterTransactionModeData build() { return new EnterTransactionModeData(this); }
    }
}
