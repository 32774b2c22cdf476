/*
 * Lists the correction types of a correction check, each with the numeric code the printer-side
 * type is looked up by.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum CorrectionType {
    /**
     * Самостоятельно
     */
    INDEPENDENTLY(0),

    /**
     * Предписание
     */
    PRESCRIBED(1);

    private int code;

    CorrectionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
