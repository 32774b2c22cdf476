/*
 * Carries the single amount for a payout operation. It is built through the nested Builder, whose
 * setter stores the amount and whose build() copies it into a final field of a new object.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount;

public class PrinterPayoutData extends PrinterOperationData {

    private final CurrencyAmount currencyAmount;

    /**
     * No check is made, so an unset amount stays null.
     */
    private PrinterPayoutData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    @Override
    public String toString() {
        return "PrinterPayoutData{" +
                "currencyAmount=" + currencyAmount +
                '}';
    }

    public static class Builder {

        private CurrencyAmount currencyAmount;

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public PrinterPayoutData build() {
            return new PrinterPayoutData(this);
        }
    }
}
