/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.data;


/**
 * Возможные значения:
 * 1 – приход;
 * 3 – расход.
 */
public enum AccountingSign {
    /**
     * Code 1 marks an incoming operation; the numeric code, not the constant name, is what gets
     * reported.
     */
    INCOMING(1),
    WITHDRAWAL(3);

    private int code;

    AccountingSign(int code) {
        this.code = code;
    }
}
