/*
 * Ties each kind of print job to the integer getCodeType returns.
 */
package ru.fenvavo.aisinoprinterlib.enums;

/**
 * Kind of print job handled by the Aisino printer library. The codes are the same as the service's
 * PrintingType codes, since callers turn one into the other by code; both repeats of a last
 * receipt report as the service's REPEAT_LAST_FISCAL.
 */
public enum TypePrint {
    FISCAL_TRANSACTION(0),
    Z_REPORT(1),
    X_REPORT(2),
    REPEAT_TRANSACTION(3),
    SLIP_REPORT(4),
    /**
     * UNKNOWN has code 5, between the report kinds rather than at the end.
     */
    UNKNOWN(5),
    SHIFT_REPORT(6),
    CHECK_REPORT(7),
    RECONCILIATION_SHORT(10),
    RECONCILIATION_FULL(11),
    OPEN_CYCLE(12),
    /**
     * Shares code 13 with REPEAT_LAST_SUCCESSFUL_FISCAL, so a search of values() by code would
     * reach this constant first.
     */
    REPEAT_LAST_FISCAL(13),
    GET_STATUS(14),
    IS_CHECK_FISCAL_MODULE(15),
    TEMPLATE_PRINT(16),
    REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL(17),
    CORRECTION(18),
    /**
     * Repeat of the last successfully printed fiscal receipt: the service's REPEAT_LAST_FISCAL.
     */
    REPEAT_LAST_SUCCESSFUL_FISCAL(13);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
