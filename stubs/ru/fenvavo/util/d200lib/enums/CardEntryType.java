// Stand-in for ru.fenvavo.util.d200lib.enums.CardEntryType (PAX D200 reader SDK): how the card was read.
package ru.fenvavo.util.d200lib.enums;

public enum CardEntryType {
    CHIP,
    CONTACTLESS,
    MAGSTRIPE,
    UNKNOWN;

    public static CardEntryType of(String name) {
        for (CardEntryType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return UNKNOWN;
    }
}
