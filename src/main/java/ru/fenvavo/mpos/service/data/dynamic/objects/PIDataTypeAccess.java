/*
 * Lists operation kinds, each paired with a text code, and looks a kind up by that code.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum PIDataTypeAccess {
    UNKNOWN(""),
    PAYMENT("Payment"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    EXPENSE("Expense"),
    EXPENSE_REFUND("ExpenseRefund"),
    PARTIAL_REFUND("PartialRefund"),
    ORIGINAL_REFUND("OriginalRefund");

    private final String code;

    PIDataTypeAccess(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matching ignores case, so "refund" gives REFUND. A null or unmatched code returns UNKNOWN.
     */
    public static PIDataTypeAccess getByCode(String code) {
        for (PIDataTypeAccess tp : PIDataTypeAccess.values()) {
            if (tp.getCode().equalsIgnoreCase(code)) {
                return tp;
            }
        }

        return UNKNOWN;
    }
}
