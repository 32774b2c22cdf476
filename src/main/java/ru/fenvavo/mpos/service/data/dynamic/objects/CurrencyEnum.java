/*
 * Fixed table of currencies, each holding a numeric code string, a display string, a display char,
 * an exponent and two Russian unit words. Callers resolve a constant in one of three ways: by
 * constant name, by code string or by integer code. Each of the three static lookups scans
 * values() in declaration order and returns the first match. When nothing matches, the lookup
 * returns UNKNOWN instead of null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CurrencyEnum {
    RUS("643", "₽", (char) 8381, 2, "руб.", "коп."),
    KGS("417", "С", 'С', 2, "сом", "тыйын"),
    USD("840", "$", (char) 36, 2, "дол.", "цент."),
    EUR("978", "€", (char) 8364, 2, "евро", "евроцент."),
    KZT("398", "₸", (char) 8376, 2, "тенг.", "тиын."),
    MNT("496", "₮", (char) 8366, 2, "тугрик.", "мунгу."),
    UAH("980", "₴", (char) 8372, 2, "грив.", "коп."),
    IDR("360", "₹", (char) 8377, 2, "рупия.", "сен"),
    AZN("944", "$", (char) 36, 2, "дол.", "цент."),
    AMD("51", "€", (char) 8364, 2, "евро", "евроцент."),
    MDL("498", "₸", (char) 8376, 2, "тенг.", "тиын."),
    TJS("972", "₮", (char) 8366, 2, "тугрик.", "мунгу."),
    TMT("934", "₴", (char) 8372, 2, "ман.", "тенге"),
    UZS("860", "₹", (char) 8377, 2, "рупия.", "сен"),
    KWD("414", "KWD", (char) 32, 3, "KD.", "KD."),
    GEL("981", "₾", (char) 8382, 2, "лари", "тетри"),
    UNKNOWN("1", "", '0', 2, "", "");


    /**
     * Every constant sets these once in the constructor, and no setters exist. The exponent is 2
     * for every constant except KWD, which has 3.
     */
    private String codeCurrency, stringCurrency, nameCurrency, shortNameCurrency;
    private int exponentCurrency;
    private char charCurrency;

    CurrencyEnum(String codeCurrency, String stringCurrency, char charCurrency, int exponentCurrency, String nameCurrency, String shortNameCurrency) {
        this.codeCurrency = codeCurrency;
        this.stringCurrency = stringCurrency;
        this.charCurrency = charCurrency;
        this.exponentCurrency = exponentCurrency;
        this.nameCurrency = nameCurrency;
        this.shortNameCurrency = shortNameCurrency;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public char getCharCurrency() {
        return charCurrency;
    }

    public String getStringCurrency() {
        return stringCurrency;
    }

    public int getExponentCurrency() {
        return exponentCurrency;
    }

    public String getNameCurrency() {
        return nameCurrency;
    }

    public String getShortNameCurrency() {
        return shortNameCurrency;
    }

    /**
     * Matches the exact, case-sensitive constant name, so "RUS" finds RUS but "rus" falls back to
     * UNKNOWN. A null name throws NullPointerException on the equals call.
     */
    public static CurrencyEnum getCurrencyEnum(String name) {
        for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
            if(name.equals(currencyEnum.name())) {
                return currencyEnum;
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares the raw code strings exactly, with no numeric parsing, so "51" finds AMD while
     * "051" gives UNKNOWN.
     */
    public static CurrencyEnum getCurrencyEnumForIdCode(String id) {
        for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
            if(id.equals(currencyEnum.codeCurrency)) {
                return currencyEnum;
            }
        }
        return UNKNOWN;
    }

    /**
     * Parses every stored code as it scans, so leading zeros don't matter: 51 finds AMD and 643
     * finds RUS. An id of 1 returns UNKNOWN through its own code "1".
     */
    public static CurrencyEnum getCurrencyEnum(int id) {
        for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
            if(id == Integer.parseInt(currencyEnum.codeCurrency)) {
                return currencyEnum;
            }
        }
        return UNKNOWN;
    }
}
