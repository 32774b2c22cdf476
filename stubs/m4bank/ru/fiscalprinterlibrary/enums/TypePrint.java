/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** Print kinds; the codes are the app's PrintingType codes (cash in/out count as deposit reports). */
public enum TypePrint {
    FISCAL_TRANSACTION(0),
    Z_REPORT(1),
    X_REPORT(2),
    REPEAT_TRANSACTION(3),
    SLIP_REPORT(4),
    SHIFT_REPORT(6),
    CHECK_REPORT(7),
    INTRODUCTION(8),
    PAY_OUT(9),
    RECONCILIATION_SHORT(10),
    CORRECTION(18),
    /** Repeat of the last receipt formed but not printed. */
    REPEAT_LAST_FISCAL(17),
    /** Repeat of the last receipt printed. */
    REPEAT_LAST_SUCCESSFUL_FISCAL(13);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
