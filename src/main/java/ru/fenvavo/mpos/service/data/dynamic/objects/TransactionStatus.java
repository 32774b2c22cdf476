/*
 * Gives each of two statuses a fixed integer code, APPROVED 0 and REFUSED 1, read back through
 * getCodeType.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TransactionStatus {
    APPROVED(0),
    REFUSED(1),
    ;
    private String codeName;
    private int codeType;

    TransactionStatus(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
