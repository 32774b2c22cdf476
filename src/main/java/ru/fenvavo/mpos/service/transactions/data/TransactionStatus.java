/*
 * Maps each transaction status to a short numeric string code, and looks up a status by its code.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum TransactionStatus {
    SUCCESS("0"),
    STARTED("1"),
    MANUAL_ANALYSIS("2"),
    MALFUNCTION_HOST("3"),
    CONTINUES("4"),
    TIMEOUT_HOST("5"),
    AUTO_REVERSAL("6"),
    REVERSAL("7");

    private final String code;

    TransactionStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the status with the given code, or CONTINUES if none matches.
     */
    public static TransactionStatus getByCode(String code) {
        // Calls equals on the constant's code, so a null argument never throws. A null argument
        // ends at CONTINUES, as an unknown code such as "9" does, while "5" gives TIMEOUT_HOST.
        for (TransactionStatus status : TransactionStatus.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return CONTINUES;
    }
}
