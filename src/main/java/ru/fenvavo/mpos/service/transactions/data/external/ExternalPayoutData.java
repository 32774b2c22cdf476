/*
 * Transaction data for a payout that holds just the CurrencyAmount to pay out. It is shaped like
 * ExternalIntroductionData, is built only through its Builder, and keeps a null amount if
 * currencyAmount is never called before build.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

/**
 * Класс данных транзакции выплаты
 */

public class ExternalPayoutData extends ExternalData {
    /**
     * Установка суммы выплаты
     */
    private final CurrencyAmount currencyAmount;

    private ExternalPayoutData(Builder builder) {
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

        public ExternalPayoutData build() {
            return new ExternalPayoutData(this);
        }
    }
}
