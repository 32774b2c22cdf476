/*
 * Turns a numeric currency string into a CurrencyCode, falling back to RUB for null, empty or
 * non-integer input.
 */
package ru.fenvavo.cardreaderlib.util.parser;

import ru.fenvavo.softpaylibrary.enums.CurrencyCode;

public class SoftPayCurrencyCodeParser implements Parser<CurrencyCode> {

    @Override
    public CurrencyCode parse(String currencyAsString) {
        if (currencyAsString == null || currencyAsString.isEmpty()) {
            return CurrencyCode.RUB;
        }

        // Inputs such as "abc", " 1" or "99999999999" throw here and yield RUB.
        try {
            return CurrencyCode.getByCode(Integer.parseInt(currencyAsString));
        } catch (NumberFormatException exception) {
            return CurrencyCode.RUB;
        }
    }
}
