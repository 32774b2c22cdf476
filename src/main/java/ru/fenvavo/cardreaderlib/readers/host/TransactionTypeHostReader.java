package ru.fenvavo.cardreaderlib.readers.host;

/**
 * Operation types a host reader (D200, ICMP) runs by itself.
 */
public enum TransactionTypeHostReader {
    UNKNOWN(""),
    PAYMENT("payment"),
    REFUND("refund"),
    CANCEL("cancel"),
    REVERSAL_OF_LAST("reversalOfLast"),
    RECONCILIATION("reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    TID("TID");

    private final String code;

    TransactionTypeHostReader(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
