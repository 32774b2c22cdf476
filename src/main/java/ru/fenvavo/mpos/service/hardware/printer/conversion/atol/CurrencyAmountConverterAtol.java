/*
 * Builds the fiscal printer library's currency amount from the amount as given and the currency
 * code mapped by the currency converter.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

public class CurrencyAmountConverterAtol implements Converter<CurrencyAmount, m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount convert(CurrencyAmount currencyAmount) {

        // A null argument throws NullPointerException, and so does a null currency code inside the
        // currency converter's switch.
        return new m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount(
                currencyAmount.getAmount(),
                new CurrencyConverterAtol().convert(currencyAmount.getCurrencyCode())
        );

    }

}
