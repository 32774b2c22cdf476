/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.data;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;

/**
 * Сумма и валюта.
 */
public class CurrencyAmount {
    /**
     * Amount is a plain long with no unit conversion here, so the caller fixes the scale.
     */
    private final long amount;
    private final CurrencyCode currencyCode;

    public CurrencyAmount(long amount, CurrencyCode currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // Throws a NullPointerException when the currency code is null, because name() is called
        // on it.
        return "CurrencyAmount{" +
                "amount=" + amount +
                ", currencyCode=" + currencyCode.name() +
                '}';
    }
}
