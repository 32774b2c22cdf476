/*
 * The constant name doubles as its code, so getCode equals name(). getByCode resolves text from
 * the server back to a constant.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Service-side copy of the reader library's CardFormatType: the card's payment system. The code
 * is the payment system name exchanged with the processing server.
 */
public enum CardFormatTypeConv {
    /**
     * Its code is "DEFAULT" too, so the text "default" maps here by an actual match as well as by
     * the fallback.
     */
    DEFAULT("DEFAULT"),
    VISA("VISA"),
    MASTER_CARD("MASTER_CARD"),
    MAESTRO("MAESTRO"),
    AMEX("AMEX"),
    MIR("MIR"),
    CHINA_UNION_PAY("CHINA_UNION_PAY"),
    TCARD("TCARD"),
    UZCARD("UZCARD"),
    BELCARD("BELCARD");

    private final String code;

    CardFormatTypeConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null or an unknown code gives DEFAULT.
     */
    public static CardFormatTypeConv getByCode(String code) {
        // The comparison ignores case: "visa" and "Visa" give VISA. "Mastercard" gives DEFAULT,
        // because the code contains an underscore ("MASTER_CARD").
        for (CardFormatTypeConv type : values()) {
            if (type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
