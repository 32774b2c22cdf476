/*
 * Operation kinds, each paired with a string code used for case-insensitive lookup. UNKNOWN has
 * the empty code and is the fallback.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum OperationType {
    UNKNOWN(""),
    PAYMENT("Payment"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    EXPENSE("Expense"),
    EXPENSE_REFUND("ExpenseRefund"),
    CASH("Cash"),
    PARTIAL_REFUND("PartRefund"),
    ADD_READER("AddReader"),
    CLOSE_DAY("CloseDay"),
    GET_OPERATION_DETAILS("GetOperationDetails"),
    RECONCILIATION_PRELIMINARY("PreliminaryReconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    ADD_PRINTER("AddPrinter"),
    FUNC_PRINTER("FuncPrinter"),
    /**
     * The constant name and its code differ, so lookups must use "Catalog", not "VITRINA".
     */
    VITRINA("Catalog"),
    ONLINE_REGISTRATION("OnlineRegistration"),
    ALIPAY("AliPay"),
    ECOM("Ecom"),
    TID("TID"),
    REVERSAL_OTHER_READER("ReversalOtherReader"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation"),
    RECONCILIATION_LIST("ReconciliationList");


    private final String code;

    OperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match ignores case: "partrefund" gives PARTIAL_REFUND and "LASTTRANSACTIONINFORMATION"
     * gives REQUEST_LAST_TRANSACTION_INFORMATION. A null code matches nothing, and both null and
     * "" return UNKNOWN.
     */
    public static OperationType getByCode(String code) {
        for (OperationType operationType : OperationType.values()) {
            if (operationType.getCode().equalsIgnoreCase(code)) {
                return operationType;
            }
        }
        return UNKNOWN;
    }
}
