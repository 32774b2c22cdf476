/*
 * Lists the supported display languages, each with a numeric code used as the Dictionary map key
 * plus two short text forms.
 */
package ru.fenvavo.asinalib.commands.display;

public enum Language {

    RU(643, "ru", "rus"),
    EN(840, "en", "usa");

    private final int code;
    private final String name;
    private final String label;

    /**
     * Parameter order is label before name, unlike the field order.
     */
    Language(int code, String label, String name) {
        this.code = code;
        this.name = name;
        this.label = label;
    }

    /**
     * Linear search over all constants; an unmatched code returns null.
     */
    public static Language getByCode(int code) {

        for (Language language : Language.values()) {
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

    public String getLabel() { return label; }
}
