/*
 * Maps the three supported interface languages to two-letter codes and back; getByCode falls back
 * to english for any code it does not match.
 */
package ru.fenvavo.cardreaderlib.dictionary;

public enum LanguageReaders {
    english("en"),
    turkmen("tk"),
    russian("ru");
    private String code;

    LanguageReaders(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static LanguageReaders getByCode(String code) {
        // Switching on a null String throws NullPointerException.
        switch (code) {
            case "en":
                return english;
            case "tk":
                return turkmen;
            case "ru":
                return russian;
            default:
                return english;
        }
    }
}
