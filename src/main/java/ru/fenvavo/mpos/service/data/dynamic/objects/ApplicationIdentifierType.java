/*
 * Maps contact and contactless interface codes to constants.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ApplicationIdentifierType {
    UNKNOWN(""),
    CONTACT("0"),
    CONTACTLESS("1");

    private final String code;

    ApplicationIdentifierType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact match, so "0" gives CONTACT and "1" gives CONTACTLESS; null or any other string gives
     * UNKNOWN, and "" also matches UNKNOWN's own code.
     */
    public static ApplicationIdentifierType getByCode(String code) {
        for (ApplicationIdentifierType identifierType : ApplicationIdentifierType.values()) {
            if (identifierType.getCode().equals(code)) {
                return identifierType;
            }
        }
        return UNKNOWN;
    }
}
