package ru.fenvavo.asinalib.transaction;

/**
 * An error of a card, PIN or transaction step: the device code, its description and the step.
 */
public class Error {
    private final String code;
    private final String description;
    private final String type;

    public Error(String code, String description, String type) {
        this.code = code;
        this.description = description;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return type + " " + code + ": " + description;
    }
}
