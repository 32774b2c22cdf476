/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

import m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount;

/**
 * Holds only an amount. It is built through Builder, and the amount is null if never set.
 */
public class PrinterIntroductionData extends PrinterOperationData {

    private final CurrencyAmount currencyAmount;

    private PrinterIntroductionData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    @Override
    public String toString() {
        return "PrinterIntroductionData{" +
                "currencyAmount=" + currencyAmount +
                '}';
    }

    public static class Builder {

        private CurrencyAmount currencyAmount;

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        /**
         * Performs no validation, so a null or zero amount passes through unchanged.
         */
        public PrinterIntroductionData build() {
            return new PrinterIntroductionData(this);
        }
    }
}
