/*
 * Holds one amount for this operation, set through the Builder and copied into a final field on
 * build(). An unset amount reads back as null.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

public class InternalPayoutData extends InternalData {
    private final CurrencyAmount currencyAmount;

    private InternalPayoutData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public static class Builder {
        private CurrencyAmount currencyAmount;

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        /**
         * Each call creates a new object holding the builder's current amount reference.
         */
        public InternalPayoutData build() {
            return new InternalPayoutData(this);
        }
    }
}
