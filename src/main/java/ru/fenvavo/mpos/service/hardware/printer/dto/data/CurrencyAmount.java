/*
 * Immutable amount held as a long together with a CurrencyEnum code, built only through the
 * Builder because the constructor is private.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

/**
 * Сумма с кодом валюты
 */
public class CurrencyAmount {

    private final long amount;
    private final CurrencyEnum currencyCode;


    public static class Builder {

        /**
         * Left unset, amount stays 0 and currencyCode stays null. build() accepts both, so a
         * CurrencyAmount with no currency can be created.
         */
        private long amount;
        private CurrencyEnum currencyCode;

        public Builder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder currencyCode(CurrencyEnum currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public CurrencyAmount build() {
            return new CurrencyAmount(this);
        }
    }

    private CurrencyAmount(Builder builder) {
        amount = builder.amount;
        currencyCode = builder.currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    public CurrencyEnum getCurrencyCode() {
        return currencyCode;
    }
}
