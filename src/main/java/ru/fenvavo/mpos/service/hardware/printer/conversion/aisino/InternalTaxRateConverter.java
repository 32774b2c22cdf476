/*
 * Translates the application's tax rate enum into the printer library's tax rate enum, one
 * constant per case, for use when building printer operation data such as correction documents. A
 * null input yields null rather than a default rate.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

public class InternalTaxRateConverter implements Converter<TaxRate, ru.fenvavo.aisinoprinterlib.enums.TaxRate> {

    @Override
    public ru.fenvavo.aisinoprinterlib.enums.TaxRate convert(TaxRate taxRate) {
        if (taxRate == null) {
            return null;
        }
        switch (taxRate) {
            case Tax_0:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_0;
            case Tax_10:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_10;
            case Tax_18:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_18;
            case Tax_20:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_18;
            case Tax_18_118:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_18_118;
            case WithoutTax:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.WithoutTax;
            case Tax_10_110:
                return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_10_110;
        }
        // Reached only for a constant not listed in the switch, because every listed case returns;
        // such a rate is sent as Tax_0 instead of failing.
        return ru.fenvavo.aisinoprinterlib.enums.TaxRate.Tax_0;
    }
}
