/*
 * Maps interface codes "0" and "1" to contact and contactless; getByCode compares exactly and
 * returns UNKNOWN for null or any other code.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum AppIdType {


    UNKNOWN(""),
    CONTACT("0"),
    CONTACTLESS("1");


    private final String code;

    AppIdType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AppIdType getByCode(String code) {
        for (AppIdType type: values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
