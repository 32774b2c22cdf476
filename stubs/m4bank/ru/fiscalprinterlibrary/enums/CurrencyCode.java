/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Currencies of the printer: ISO 4217 numeric code, letter code and exponent. getEnumCode takes
 * either code; null or an unknown code gives RUB.
 */
public enum CurrencyCode {
    DEFAULT(0, "", 2),
    RUB(643, "RUB", 2),
    USD(840, "USD", 2),
    EUR(978, "EUR", 2),
    KZT(398, "KZT", 2),
    KWD(414, "KWD", 3),
    GEL(981, "GEL", 2),
    TMT(934, "TMT", 2),
    MNT(496, "MNT", 2);

    private final int code;
    private final String letters;
    private final int exponent;

    CurrencyCode(int code, String letters, int exponent) {
        this.code = code;
        this.letters = letters;
        this.exponent = exponent;
    }

    public static CurrencyCode getEnumCode(String code) {
        if (code == null) {
            return RUB;
        }
        for (CurrencyCode c : values()) {
            if (c != DEFAULT && (c.letters.equalsIgnoreCase(code.trim()) || Integer.toString(c.code).equals(code.trim()))) {
                return c;
            }
        }
        return RUB;
    }
}
