/*
 * Umka operation types with their numeric codes, which are not contiguous: correction incoming is
 * 7 and correction payout is 9.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

public enum FiscalOperationType {
    Incoming(1),
    IncomingRefund(2),
    Expense(3),
    ExpenseRefund(4),
    CorrectionIncoming(7),
    CorrectionPayout(9);

    private int code;

    FiscalOperationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
