/*
 * Attaches a fixed code string to each operation type. The strings mix capitalisation, for example
 * "payment" against "CloseDay", so any comparison must use them exactly as written.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum TransactionTypeConv {
    UNKNOWN(""),
    PAYMENT("payment"),
    EXPENSE("expense"),
    REFUND("refund"),
    EXPENSE_REFUND("expenseRefund"),
    CANCEL("cancel"),
    REVERSAL_OF_LAST("reversalOfLast"),
    RECONCILIATION("reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    CLOSE_DAY("CloseDay"),
    GET_OPERATION_DETAILS("GetOperationDetails"),
    ENTER_SERVICE_MENU("enterServiceMenu"),
    BARCODE_SCANNING("barCodeScanning"),
    UPDATE_FIRMWARE("updateFirmware"),
    TID_REQUEST("TID"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation"),
    GET_CARDDATA("getCardData");

    private final String code;

    private TransactionTypeConv(String code) {
        this.code = code;
    }

    /**
     * Returns the fixed code, and UNKNOWN yields an empty string rather than null; this enum has
     * no reverse lookup.
     */
    public String getCode() {
        return code;
    }

}
