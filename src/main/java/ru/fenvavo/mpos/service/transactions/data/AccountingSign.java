/*
 * Lists the accounting signs a correction can carry, each with the numeric code the printer-side
 * sign is looked up by.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Признак расчета
 */
public enum AccountingSign {
    /**
     * Приход (Продажа)
     */
    INCOMING(1),
    /**
     * Расход
     */
    WITHDRAWAL(3);


    private int code;

    AccountingSign(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
