/*
 * Each constant carries a fixed code string that getCode returns. DEFAULT has an empty code, and
 * CommonCardData starts with it until a payment system is set.
 */
package ru.fenvavo.cardreaderlib.enums;

/**
 * Payment system of a card, as told by its number (see TransformerCardTransType). The code is the
 * payment system name sent to the server, the same as PaymentSystem's.
 */
public enum CardFormatType {
    DEFAULT(""),
    VISA("VISA"),
    MASTER_CARD("MASTERCARD"),
    MAESTRO("MAESTRO"),
    AMEX("AMEX"),
    MIR("MIR"),
    CHINA_UNION_PAY("CHUP"),
    TCARD("TCARD"),
    UZCARD("UZCARD"),
    BELCARD("BELCARD");

    private final String code;

    CardFormatType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
