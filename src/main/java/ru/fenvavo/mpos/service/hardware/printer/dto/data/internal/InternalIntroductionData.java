/*
 * Holds the single amount for this operation; the Builder sets it and build() copies it into a
 * final field. An unset amount comes back null.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

public class InternalIntroductionData extends InternalData {
    private final CurrencyAmount currencyAmount;

    private InternalIntroductionData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }


    public static class Builder {
        private CurrencyAmount currencyAmount;

        /**
         * Calling it again replaces the earlier amount; only the last value reaches build().
         */
        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public InternalIntroductionData build() {
            return new InternalIntroductionData(this);
        }
    }
}
