/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.enums;

/** ISO 4217 currencies the fiscal module knows; an unknown or missing code gives RUB. */
public enum CurrencyCode {
    RUB("643", "RUB"), USD("840", "USD"), EUR("978", "EUR"), KZT("398", "KZT");

    private final String code;
    private final String sign;

    CurrencyCode(String code, String sign) {
        this.code = code;
        this.sign = sign;
    }

    public String getCode() {
        return code;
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
