// Stand-in for ru.fenvavo.softpaylibrary.data.ReadCardDto (SoftPOS NFC payment SDK): what a card reading is for.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.CurrencyCode;
import ru.fenvavo.softpaylibrary.enums.TransactionType;

public class ReadCardDto {
    private final int amount;
    private final CurrencyCode currencyCode;
    private final TransactionType transactionType;
    private final String additionalTerminalCapabilities, merchantCategoryCode, merchantNameAndLocation,
            terminalCountryCode, terminalType, ttq;
    private final int timeout;

    private ReadCardDto(Builder b) {
        amount = b.amount; currencyCode = b.currencyCode; transactionType = b.transactionType;
        additionalTerminalCapabilities = b.additionalTerminalCapabilities; merchantCategoryCode = b.merchantCategoryCode;
        merchantNameAndLocation = b.merchantNameAndLocation; terminalCountryCode = b.terminalCountryCode;
        terminalType = b.terminalType; ttq = b.ttq; timeout = b.timeout;
    }

    public int getAmount() { return amount; }
    public CurrencyCode getCurrencyCode() { return currencyCode; }

    public static class Builder {
        private final int amount;
        private final CurrencyCode currencyCode;
        private final TransactionType transactionType;
        private String additionalTerminalCapabilities, merchantCategoryCode, merchantNameAndLocation,
                terminalCountryCode, terminalType, ttq;
        private int timeout;

        public Builder(int amount, CurrencyCode currencyCode, TransactionType transactionType) {
            this.amount = amount; this.currencyCode = currencyCode; this.transactionType = transactionType;
        }

        public Builder setAdditionalTerminalCapabilities(String v) { additionalTerminalCapabilities = v; return this; }
        public Builder setMerchantCategoryCode(String v) { merchantCategoryCode = v; return this; }
        public Builder setMerchantNameAndLocation(String v) { merchantNameAndLocation = v; return this; }
        public Builder setTerminalCountryCode(String v) { terminalCountryCode = v; return this; }
        public Builder setTerminalType(String v) { terminalType = v; return this; }
        public Builder setTtq(String v) { ttq = v; return this; }
        public Builder setTimeout(int v) { timeout = v; return this; }
        public ReadCardDto build() { return new ReadCardDto(this); }
    }
}
