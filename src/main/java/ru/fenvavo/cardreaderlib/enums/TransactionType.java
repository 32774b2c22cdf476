/*
 * Names transaction operations by string code and groups them into payment, refund or cancellation
 * through determineActionType.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum TransactionType {
    UNKNOWN(""),
    INCOMING("incoming"),
    EXPENSE("expense"),
    INCOMING_REFUND("incomingRefund"),
    EXPENSE_REFUND("expenseRefund"),
    CANCEL("cancel"),
    REVERSAL_OF_LAST("reversalOfLast"),
    RECONCILIATION("reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("reconciliationNotCloseDay"),
    ENTER_SERVICE_MENU("enterServiceMenu"),
    TID("TID"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive match, so "TID" works but "tid" gives UNKNOWN; null also gives UNKNOWN
     * because equals(null) is false.
     */
    public static TransactionType getByCode(String code) {
        for (TransactionType type : values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Reconciliation, service menu, TID, last-transaction request and UNKNOWN have no case and
     * fall through to UNKNOWN.
     */
    public TransactionActionType determineActionType() {
        switch(this) {
            case INCOMING:
            case EXPENSE:
                return TransactionActionType.PAYMENT;
            case INCOMING_REFUND:
            case EXPENSE_REFUND:
                return TransactionActionType.REFUND;
            case REVERSAL_OF_LAST:
            case CANCEL:
                return TransactionActionType.CANCELLATION;
        }
        return TransactionActionType.UNKNOWN;
    }

    /**
     * Null-tolerant form: unlike getByCode, a null type returns null, not UNKNOWN.
     */
    public static TransactionActionType determineActionType(TransactionType operationType) {
        return operationType == null ? null : operationType.determineActionType();
    }
}
