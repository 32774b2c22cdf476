// Stand-in for ru.fenvavo.softpaylibrary.enums.CurrencyCode (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum CurrencyCode {
    RUB(643),
    RENMINBI(156),
    RUPEES(356),
    DOLLAR(840),
    GBP(826);

    private final int code;

    CurrencyCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** By ISO 4217 numeric code; unknown codes give RUB. */
    public static CurrencyCode getByCode(int code) {
        for (CurrencyCode c : values()) {
            if (c.code == code) return c;
        }
        return RUB;
    }
}
