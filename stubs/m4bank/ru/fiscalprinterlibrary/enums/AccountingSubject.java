/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

import java9.util.stream.Stream;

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

    /**
     * Unknown codes fall back to PRODUCT instead of failing, so a bad code prints as a product.
     */
    public static AccountingSubject getByCode(int code) {
        return Stream.of(AccountingSubject.values())
                .filter(accountingSubject -> accountingSubject.getCode() == code)
                .findAny()
                .orElse(PRODUCT);
    }

    /**
     * Null, non-numeric or unmatched input all yield PRODUCT. For example, "abc" and "99" both map
     * to PRODUCT.
     */
    public static AccountingSubject getByCode(String code) {
        try {
            int val = Integer.parseInt(code);
            return Stream.of(AccountingSubject.values())
                    .filter(accountingSubject -> accountingSubject.getCode() == val)
                    .findAny()
                    .orElse(PRODUCT);
        } catch (Exception ex) {
            return PRODUCT;
        }
    }

    public int getCode() {
        return code;
    }
}
