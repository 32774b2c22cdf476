// Stand-in for m4bank.ru.icmplibrary.operation.enums.CardPaymentSystem (ICMP SDK).
package m4bank.ru.icmplibrary.operation.enums;

public enum CardPaymentSystem {
    VISA,
    MASTERCARD,
    MAESTRO,
    AMEX,
    MIR,
    UNKNOWN;

    public static CardPaymentSystem of(String name) {
        for (CardPaymentSystem system : values()) {
            if (system.name().equalsIgnoreCase(name)) return system;
        }
        return UNKNOWN;
    }
}
