/*
 * Holds nine of the operation types, each with the same code string as in TransactionTypeConv, and
 * maps a code back to its constant.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum TransactionTypeHostReaderConv {
    UNKNOWN(""),
    PAYMENT("payment"),
    REFUND("refund"),
    CANCEL("cancel"),
    REVERSAL_OF_LAST("reversalOfLast"),
    RECONCILIATION("reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    TID_REQUEST("TID"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation");

    private final String code;

    private TransactionTypeHostReaderConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The comparison is exact and case-sensitive: "reconciliation" gives RECONCILIATION, but
     * "Reconciliation", null or "expense" give UNKNOWN.
     */
    public static TransactionTypeHostReaderConv getByCode(String code){
        for (TransactionTypeHostReaderConv type : TransactionTypeHostReaderConv.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
