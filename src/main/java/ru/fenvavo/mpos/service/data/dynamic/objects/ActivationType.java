/*
 * Maps activation channel codes to constants, matching case-insensitively.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ActivationType {
    UNKNOWN(""),
    LOGIN("LOGIN"),
    EMAIL("EMAIL"),
    PHONE("PHONE"),
    READER("READER"),
    ;

    private final String code;

    ActivationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the first constant whose code matches ignoring case, so "email" gives EMAIL; null or
     * unmatched input gives UNKNOWN, and "" matches UNKNOWN's own code.
     */
    public static ActivationType getByCode(String code) {
        for (ActivationType at : ActivationType.values()) {
            if (at.getCode().equalsIgnoreCase(code)) {
                return at;
            }
        }
        return UNKNOWN;
    }
}
