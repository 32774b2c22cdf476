/*
 * Converts the app's CurrencyAmount into the Aisino library type, keeping the amount and
 * translating the currency code through CurrencyCodeConverterAisino.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template.CurrencyCodeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

public class CurrencyAmountConverterAisino
        implements Converter<CurrencyAmount, ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount convert(CurrencyAmount instance) {
        // There is no null check, so a null instance throws NullPointerException at getAmount().
        return new ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount(
                instance.getAmount(), new CurrencyCodeConverterAisino().convert(instance.getCurrencyCode()));
    }
}
