/*
 * Maps each transaction kind to the code getCode returns. RETURNS and CANCELLATION both give 0x20,
 * and GOODS and UNKNOWN both give 0x00, so the code alone does not tell them apart.
 */
package ru.fenvavo.aisino_common.data;

/**
 * Transaction types as the reader knows them, with the EMV transaction type (tag 9C) each sends.
 */
public enum TransactionType {
    GOODS(0x00),
    RETURNS(0x20),
    CANCELLATION(0x20),
    UNKNOWN(0x00);

    private final int code;

    TransactionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
