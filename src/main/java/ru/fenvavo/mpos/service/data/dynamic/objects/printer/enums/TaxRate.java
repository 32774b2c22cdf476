/*
 * Pairs each tax rate with an integer code from 0 to 6, and resolves a code back to its rate with
 * WithoutTax as the fallback.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

import java.io.Serializable;

public enum TaxRate implements Serializable {
    WithoutTax  (0),//чек без НДС
    Tax_0       (1),//0% (ставка НДС 0%)
    Tax_10      (2),//10% (расчетная ставка 10/110)
    Tax_18      (3),//18% (расчетная ставка 18/118)
    Tax_10_110  (4),//10/110 (ставка НДС 10%)
    Tax_18_118  (5),//18/118 (ставка НДС 18%)
    Tax_20      (6);//20% (ставка НДС 20%)

    private int code;

    TaxRate(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null is checked first because the comparison below unboxes code. For example, 6 gives
     * Tax_20, while 9 or null gives WithoutTax, so an unknown code cannot be told apart from code
     * 0.
     */
    public static TaxRate getByCode(Integer code) {
        if(code == null)
            return TaxRate.WithoutTax;

        for(TaxRate taxRate : values()){
            if(code == taxRate.getCode())
                return taxRate;
        }

        return TaxRate.WithoutTax;
    }
}
