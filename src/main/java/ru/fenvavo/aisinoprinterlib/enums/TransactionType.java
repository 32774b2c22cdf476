/*
 * Operation types with codes 1 to 6, plus lookup by constant name.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TransactionType {

    INCOMING(1),
    INCOMING_REFUND(2),
    REVERSAL(3),
    EXPENSE(4),
    EXPENSE_REFUND(5),
    CORRECTION(6);

    private int codeType;

    TransactionType(int codeType) {
        this.codeType = codeType;
    }

    /**
     * Checks every constant for an exact, case-sensitive name match. "REVERSAL" gives REVERSAL, an
     * unknown or lowercase name gives INCOMING, and null throws NullPointerException at equals.
     */
    public static TransactionType getEnumCode(String transactionTypeName) {
        TransactionType type = INCOMING;
        for (TransactionType transactionType : TransactionType.values()) {
            if (transactionTypeName.equals(transactionType.name())) {
                type = transactionType;
            }
        }
        return type;
    }

    public int getCodeType() {
        return codeType;
    }
}
