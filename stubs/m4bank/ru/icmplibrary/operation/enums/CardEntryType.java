// Stand-in for m4bank.ru.icmplibrary.operation.enums.CardEntryType (ICMP SDK): how the card was read.
package m4bank.ru.icmplibrary.operation.enums;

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
