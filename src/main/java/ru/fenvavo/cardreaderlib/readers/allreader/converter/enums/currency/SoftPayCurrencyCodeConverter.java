/*
 * Maps a numeric currency code string such as "643" to the SoftPay CurrencyCode enum; unlisted
 * codes give null, and null input throws NullPointerException.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.currency;

import ru.fenvavo.softpaylibrary.enums.CurrencyCode;

public class SoftPayCurrencyCodeConverter{
    public CurrencyCode convert(String tagValue){
        switch (tagValue){
            case "643":  return CurrencyCode.RUB;
            case "156":  return CurrencyCode.RENMINBI;
            case "356":  return CurrencyCode.RUPEES;
            case "840":  return CurrencyCode.DOLLAR;
            case "826":  return CurrencyCode.GBP;
            default: return null;
        }
    }
}
