// Stand-in for m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType (ICMP SDK).
package m4bank.ru.icmplibrary.operation.enums.transaction;

public enum IcmpOperationType {
    PAYMENT,
    REFUND,
    REVERSAL,
    REVERSAL_LAST,
    RECONCILIATION,
    RECONCILIATION_NOT_CLOSE_DAY,
    ENTER_SERVICE_MENU,
    REQUEST_TERMINAL_ID_GROUP,
    REQUEST_LAST_TRANSACTION_INFORMATION
}
