/*
 * Immutable pair of an amount and a currency code, built only through the nested Builder because
 * the constructor is private; the new object copies the builder's two values, so reusing or
 * changing the builder afterwards does not alter it.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

/**
 * Данные о сумме и валюте транзакции
 */
public class CurrencyAmount {

    /**
     * Величина суммы
     */
    private final long amount;
    /**
     * Код валюты транзакции, в которой передаётся сумма
     */
    private final String currencyCode;

    private CurrencyAmount(Builder builder) {
        amount = builder.amount;
        currencyCode = builder.currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Setters can be called in any order or skipped; unset values stay at their defaults, amount 0
     * and currencyCode null, and build checks nothing.
     */
    public static class Builder {

        private long amount;
        private String currencyCode;

        public Builder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public CurrencyAmount build() {
            return new CurrencyAmount(this);
        }
    }
}
