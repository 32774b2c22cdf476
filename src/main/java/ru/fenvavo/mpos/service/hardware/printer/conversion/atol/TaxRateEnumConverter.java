/*
 * Maps the app's tax rate onto the library's constant with the same name, except that Tax_20 is
 * sent as Tax_18; null and unlisted rates give null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TaxRate;

public class TaxRateEnumConverter {

    public static TaxRate convert(ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate value) {
        if (value == null) return null;

        switch (value) {
            case Tax_18: return TaxRate.Tax_18;
            case Tax_20: return TaxRate.Tax_18;
            case Tax_10: return TaxRate.Tax_10;
            case Tax_18_118: return TaxRate.Tax_18_118;
            case Tax_10_110: return TaxRate.Tax_10_110;
            case Tax_0: return TaxRate.Tax_0;
            case WithoutTax: return TaxRate.WithoutTax;
            default: return null;
        }
    }

}
