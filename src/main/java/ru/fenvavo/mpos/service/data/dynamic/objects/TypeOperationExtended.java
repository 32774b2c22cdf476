/*
 * Maps operation kinds to the text codes they are identified by, with UNKNOWN as the fallback for
 * text that matches no constant; getByCode does the reverse lookup.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TypeOperationExtended {
    UNKNOWN(""),
    CARD_PAYMENT("CardPayment"),
    CASH_PAYMENT("CashPayment"),
    CASH_EXPENSE("CashExpense"),
    CARD_EXPENSE("CardExpense"),
    REVERSAL("Reversal"),

    CARD_REFUND("CardRefund"),
    CASH_REFUND("CashRefund"),

    CARD_EXPENSE_REFUND("CardExpenseRefund"),
    CASH_EXPENSE_REFUND("CashExpenseRefund"),

    GET_OPERATION_LIST("GetOperationList"),

    RECONCILIATION("Reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    GET_RECONCILIATION_LIST("ReconciliationList"),

    ALIPAY("Alipay"),
    CANCEL("Cancel"),
    ECOM("Ecom"),

    TID_REQUEST("TID"),
    CLOSE_DAY("CloseDay"),
    GET_OPERATION_DETAILS("GetOperationDetails"),

    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation");

    private final String code;

    TypeOperationExtended(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals, so Reversal gives
     * REVERSAL while reversal gives UNKNOWN; a null code matches nothing and also yields UNKNOWN.
     */
    public static TypeOperationExtended getByCode(String code) {
        for (TypeOperationExtended operationType : TypeOperationExtended.values()) {
            if (operationType.getCode().equals(code)) {
                return operationType;
            }
        }
        return UNKNOWN;
    }
}
