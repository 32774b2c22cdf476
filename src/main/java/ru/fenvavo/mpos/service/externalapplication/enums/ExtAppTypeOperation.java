/*
 * Lists the operations an external application can request, each paired with the text code it uses
 * in JSON. It also turns a code back into its operation, with UNKNOWN as the fallback.
 */
package ru.fenvavo.mpos.service.externalapplication.enums;

public enum ExtAppTypeOperation {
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
    CANCEL("Cancel"),
    RECONCILIATION("Reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    UPDATE_FIRMWARE("UpdateFirmware"),
    ALIPAY("Alipay"),
    ECOM("Ecom"),
    CLOSE_DAY("CloseDay"),
    GET_OPERATION_DETAILS("GetOperationDetails"),
    /**
     * The code here is "ReconciliationList", not "GetReconciliationList", so lookups must use that
     * text.
     */
    GET_RECONCILIATION_LIST("ReconciliationList");

    private final String code;

    ExtAppTypeOperation(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans values() in order, case-sensitively. A null innerCode matches nothing because
     * String.equals(null) is false, so it also yields UNKNOWN.
     */
    public static ExtAppTypeOperation getByCode(String innerCode) {
        for (ExtAppTypeOperation value : ExtAppTypeOperation.values()) {
            if (value.getCode().equals(innerCode))
                return value;
        }
        return UNKNOWN;
    }
}
