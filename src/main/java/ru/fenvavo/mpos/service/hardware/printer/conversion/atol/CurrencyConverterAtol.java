/*
 * Maps the application's currency enum onto the fiscal printer library's currency codes. RUS
 * becomes RUB, and the other listed constants keep their names.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

public class CurrencyConverterAtol implements Converter<CurrencyEnum, CurrencyCode> {
    @Override
    public CurrencyCode convert(CurrencyEnum currencyEnum) {
        // A null argument throws NullPointerException here, while constants without a case leave
        // the switch and return DEFAULT.
        switch (currencyEnum) {
            case EUR:
                return CurrencyCode.EUR;
            case GEL:
                return CurrencyCode.GEL;
            case KZT:
                return CurrencyCode.KZT;
            case MNT:
                return CurrencyCode.MNT;
            case RUS:
                return CurrencyCode.RUB;
            case TMT:
                return CurrencyCode.TMT;
            case USD:
                return CurrencyCode.USD;
            case KWD:
                return CurrencyCode.KWD;
        }

        return CurrencyCode.DEFAULT;
    }
}
