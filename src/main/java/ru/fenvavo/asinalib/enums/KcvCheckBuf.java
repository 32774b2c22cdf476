/*
 * Gives each KCV check buffer option an integer code, from 0 for NO_CHECK to 3 for FULL.
 */
package ru.fenvavo.asinalib.enums;

public enum KcvCheckBuf {
    NO_CHECK(0),
    DATA_1(1),
    DATA_2(2),
    FULL(3);

    private int code;

    KcvCheckBuf(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
