/*
 * Application error codes stored as numeric strings. Each code can be read as text or as an int,
 * and getByCode gives reverse lookup by number.
 */
package ru.fenvavo.mpos.service.commons.data;

public enum ErrorEnum {
    UNKNOWN("999999"),
    SERVER_ERROR("1000"),
    SEND_ORDER("1001");

    private String errorCodeString;

    ErrorEnum(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    public String getResultCode() {
        return errorCodeString;
    }

    /**
     * Parses on every call. All three stored strings are valid ints, so no NumberFormatException
     * arises for the current constants.
     */
    public int getCode() {
        return Integer.parseInt(errorCodeString);
    }

    /**
     * Linear scan over values(). Any unmatched number, such as 42, falls back to UNKNOWN rather
     * than returning null.
     */
    public static ErrorEnum getByCode(int code) {
        for (ErrorEnum errorEnum : values()) {
            if (code == errorEnum.getCode()) {
                return errorEnum;
            }
        }
        return UNKNOWN;
    }
}
