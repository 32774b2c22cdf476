/*
 * Maps the application's currency enum onto the printer library's currency codes, one constant per
 * case. RUS becomes RUB, the other listed constants keep their names, and any constant not listed
 * falls to DEFAULT.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

public class CurrencyCodeConverterAisino implements Converter<CurrencyEnum, CurrencyCode> {
    @Override
    public CurrencyCode convert(CurrencyEnum currencyEnum) {
        // There is no null check, so a null argument makes this switch throw NullPointerException
        // instead of reaching DEFAULT.
        switch (currencyEnum) {
            case USD:
                return CurrencyCode.USD;
            case TMT:
                return CurrencyCode.TMT;
            case RUS:
                return CurrencyCode.RUB;
            case MNT:
                return CurrencyCode.MNT;
            case KZT:
                return CurrencyCode.KZT;
            case GEL:
                return CurrencyCode.GEL;
            case EUR:
                return CurrencyCode.EUR;
            case KWD:
                return CurrencyCode.KWD;
            default:
                return CurrencyCode.DEFAULT;
        }
    }


}
