/*
 * Gives each KCV check mode an integer code from 0 to 3, where 0 means NO_CHECK and getCode
 * returns the value.
 */
package ru.fenvavo.asinalib.enums;

public enum KcvCheckMode {
    NO_CHECK(0),
    PLAIN_KEY(1),
    PLAIN_KEY_ODD_VERIFICATION(2),
    DATA_PLAIN_TEXT(3);

    private int code;

    KcvCheckMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
