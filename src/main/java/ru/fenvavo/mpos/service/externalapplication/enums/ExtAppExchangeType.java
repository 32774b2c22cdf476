/*
 * Turns a text code into one of two exchange kinds, PROVIDER or PREFERENCES, and gives a kind's
 * code back.
 */
package ru.fenvavo.mpos.service.externalapplication.enums;

public enum ExtAppExchangeType {

    PROVIDER("Provider"),
    PREFERENCES("Preferences");

    private String code;

    ExtAppExchangeType(String code) {
        this.code = code;
    }

    /**
     * Matching is case-sensitive, so "provider" falls through. Null and unmatched codes both yield
     * PREFERENCES, so callers never get null.
     */
    public static ExtAppExchangeType getByCode(String code) {

        if (code == null) {
            return ExtAppExchangeType.PREFERENCES;
        }

        for (ExtAppExchangeType data: ExtAppExchangeType.values()) {
            if (data.getCode().equals(code)) {
                return data;
            }
        }
        return ExtAppExchangeType.PREFERENCES;
    }

    public String getCode() {
        return code;
    }
}
