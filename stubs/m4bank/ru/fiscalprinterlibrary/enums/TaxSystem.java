/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** Tax systems as bit flags of the fiscal drive's registration; Default lets the printer choose. */
public enum TaxSystem {
    Default(0),
    Common(0x01),
    SimplifiedIncome(0x02),
    SimplifiedIncomeMinusExpense(0x04),
    UnitedTaxOnImputedIncome(0x08),
    UnitedAgriculturalTax(0x10),
    Patent(0x20);

    private final int code;

    TaxSystem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
