// Stand-in for ru.fenvavo.util.d200lib.enums.OperationType (PAX D200 reader SDK).
package ru.fenvavo.util.d200lib.enums;

public enum OperationType {
    PAYMENT,
    REFUND,
    REVERSE_LAST_PAYMENT,
    RECONCILIATION,
    ENTER_SERVICE_MENU,
    REQUEST_TERMINAL_ID_GROUP
}
