/*
 * Lists the three supported languages with their two-letter codes and maps a code back to a
 * language.
 */
package ru.fenvavo.mpos.service.data.dictionary;

public enum LanguageCore {

    English("en"), Turkmenian("tk"), Russian("ru");

    private String code;

    LanguageCore(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static LanguageCore getByCode(String code) {
        switch (code) {
            case "en": return English;
            case "tk": return Turkmenian;
            case "ru": return Russian;
            // Any other code, such as "de", falls back to English.
            default: return English;
        }
    }

}
