/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

public enum AccountingSubject {

    PRODUCT(1),
    EXCISABLE(2),
    WORK(3),
    SERVICE(4),
    BET(5),
    WIN_BET(6),
    LOTTERY(7),
    WIN_LOTTERY(8),
    GRANTING(9),
    PREPAYMENT(10),
    REWARD(11),
    COMPOUND(12),
    OTHER(13),;

    private int code;

    AccountingSubject(int code) {
        this.code = code;
    }
}
