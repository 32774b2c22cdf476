/*
 * Transaction outcome: APPROVED with code 0 or REFUSED with code 1, returned by getCodeType.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TransactionStatusEnum {

    APPROVED(0),
    REFUSED(1);

    private String codeName;
    private int codeType;


    TransactionStatusEnum(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
