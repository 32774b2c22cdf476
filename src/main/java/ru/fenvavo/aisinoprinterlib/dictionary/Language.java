/*
 * Lists the supported languages. Dictionary uses the numeric code to pick a text map, and
 * getByCode maps a code back to its constant, returning null when no constant has that code.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

public enum Language {
    RU(643, "ru", "rus"),
    EN(840, "en", "usa"),
    TK(934, "tk", "tuk"),
    ;

    private final int code;
    private final String name;
    private final String label;

    /**
     * Parameters run label then name, so for RU the label is "ru" and the name is "rus".
     */
    Language(int code, String label, String name) {
        this.code = code;
        this.name = name;
        this.label = label;
    }

    public static Language getByCode(int code) {
        for (Language language : values()) {
            if (language.getCode() == code) {
                return language;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

}
