/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary.enums;

/** ISO 4217 currencies the printer knows; an unknown or missing code gives RUB. */
public enum CurrencyCode {
    RUB("643", "RUB"), USD("840", "USD"), EUR("978", "EUR"), KZT("398", "KZT");

    private final String code;
    private final String sign;

    CurrencyCode(String code, String sign) {
        this.code = code;
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public static CurrencyCode getEnumCode(String code) {
        for (CurrencyCode c : values()) {
            if (c.code.equals(code) || c.sign.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return RUB;
    }
}
