/*
 * Payment kinds with codes 0 to 3 and a printable Russian label. DEBIT and CREDIT share one label
 * and the two CASH_FREE constants share the other, so the label alone cannot tell them apart.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TransactionTypeEnum {

    DEBIT(0, "ПЛАТ.КАРТОЙ"),
    CREDIT(1, "ПЛАТ.КАРТОЙ"),
    CASH_FREE_DEBIT(2, "НАЛИЧНЫМИ"),
    CASH_FREE_CREDIT(3, "НАЛИЧНЫМИ");

    private int codeType;
    private String codeName;


    TransactionTypeEnum(int codeType, String codeName) {
        this.codeType = codeType;
        this.codeName = codeName;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getCodeName() {
        return codeName;
    }
}
