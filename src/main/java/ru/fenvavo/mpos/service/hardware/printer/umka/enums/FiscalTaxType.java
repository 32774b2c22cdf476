/*
 * Pairs each Umka tax type with the value used by the device and a rate figure, for example Tax18
 * with 1 and 180. Lookups accept the application TaxRate enum, an Integer or String rate figure,
 * or the device value, and unmatched input mostly falls back to Tax18. Tax18_118 and Tax10_110
 * share the figure -1, so a rate-figure lookup finds Tax18_118 first and can never return
 * Tax10_110.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

public enum FiscalTaxType {
    Tax18(1, 180),
    Tax10(2, 100),
    Tax18_118(3, -1),
    Tax10_110(4, -1),
    Tax0(5, 0),
    TaxNo(6, -2);

    private int umkaValue;
    private int taxRate;

    FiscalTaxType(int umkaValue, int taxRate) {
        this.umkaValue = umkaValue;
        this.taxRate = taxRate;
    }

    public int getUmkaValue() {
        return umkaValue;
    }

    public int getTaxRate() {
        return taxRate;
    }

    /**
     * Tax_18, Tax_20 and any unlisted TaxRate all map to Tax18, while a null rate maps to TaxNo.
     */
    public static FiscalTaxType getByTaxRate(TaxRate rate) {
        if (rate == null) {
            return TaxNo;
        }

        switch (rate) {
            case WithoutTax:
                return TaxNo;
            case Tax_0:
                return Tax0;
            case Tax_10:
                return Tax10;
            case Tax_10_110:
                return Tax10_110;
            case Tax_18_118:
                return Tax18_118;
            case Tax_18:
            case Tax_20:
            default:
                return Tax18;
        }
    }

    /**
     * Matches by rate figure. For example, 100 gives Tax10 and -1 gives Tax18_118. A null gives
     * TaxNo, and an unmatched figure such as 200 gives Tax18.
     */
    public static FiscalTaxType getByTaxRate(Integer rate) {
        if (rate == null) {
            return TaxNo;
        }

        for (FiscalTaxType value : values()) {
            // The comparison unboxes rate, which is safe only because null was handled above.
            if (value.getTaxRate() == rate) {
                return value;
            }
        }

        return Tax18;
    }

    /**
     * An unknown device value, such as 7, falls back to Tax18.
     */
    public static FiscalTaxType getByUmkaValue(int value) {
        for (FiscalTaxType type : FiscalTaxType.values()) {
            if (type.getUmkaValue() == value) {
                return type;
            }
        }

        return Tax18;
    }

    /**
     * Unlike the Integer overload, a null here gives Tax18 rather than TaxNo. Non-integer text
     * such as "18%" also gives Tax18, while "0" parses to 0 and gives Tax0.
     */
    public static FiscalTaxType getByTaxRate(String rate) {
        if (rate == null) {
            return Tax18;
        }

        int rateInt;
        try {
            rateInt = Integer.parseInt(rate);
        } catch (NumberFormatException ex) {
            return Tax18;
        }

        for (FiscalTaxType value : values()) {
            if (value.getTaxRate() == rateInt) {
                return value;
            }
        }

        return Tax18;
    }

}
