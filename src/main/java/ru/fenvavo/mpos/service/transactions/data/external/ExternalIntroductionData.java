/*
 * Transaction data for an introduction (внесение) that holds only the amount as a CurrencyAmount.
 * The Builder sets it, build passes the builder to the private constructor, and an amount never
 * set leaves the getter returning null.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

/**
 * Класс данных транзакции внесения
 */

public class ExternalIntroductionData extends ExternalData {
    /**
     * Установка суммы для внесения
     */
    private final CurrencyAmount currencyAmount;

    private ExternalIntroductionData(Builder builder) {
        currencyAmount = builder.currencyAmount;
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

        public ExternalIntroductionData build() {
            return new ExternalIntroductionData(this);
        }
    }
}
