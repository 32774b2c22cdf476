/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

public enum TaxRate {

    /**
     * Tax_18 and Tax_18_118 share code 180, and Tax_10 and Tax_10_110 share 100. Tax_0 and
     * WithoutTax share 0.
     */
    Tax_18(180),
    Tax_10(100),
    Tax_18_118(180),
    Tax_10_110(100),
    Tax_0(0),
    WithoutTax(0);

    private int code;

    TaxRate(int code) {
        this.code = code;
    }
}
