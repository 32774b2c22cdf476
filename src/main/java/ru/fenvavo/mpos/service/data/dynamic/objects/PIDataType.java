/*
 * Resolves the server's pair of instrument name and type to one constant, trying the name first,
 * then the type, then DEFAULT. Each constant carries a fixed name and type given in its
 * declaration.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Payment instrument of an operation, as the server names it in PIData: its type is the payment
 * instrument's code ("Terminal", "Cash", "Ecom", "AliPay") and its name tells the variants of a
 * type apart.
 */
public enum PIDataType {
    /**
     * DEFAULT has an empty name and type. getPIDataType skips empty arguments, so DEFAULT is never
     * matched by a search and is only returned as the fallback.
     */
    DEFAULT("", ""),
    CARD_STANDART("CardStandart", "Terminal"),
    HOST_CARD_STANDART("HostCardStandart", "Terminal"),
    CASH("Cash", "Cash"),
    ECOM("Ecom", "Ecom"),
    ALIPAY_STANDARD("AlipayStandard", "AliPay"),
    ALIPAY_SCANNABLE_CODE("AlipayScannableCode", "AliPay");

    private final String name;
    private final String type;

    PIDataType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The instrument with the given name (any case); failing that, the first one of the given
     * type; DEFAULT when neither matches.
     */
    public static PIDataType getPIDataType(String name, String type) {
        if (name != null && !name.isEmpty()) {
            for (PIDataType value : values()) {
                if (value.name.equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        // The type is only consulted when no name matched. The first constant in declaration order
        // wins: ("Unknown", "terminal") gives CARD_STANDART, never HOST_CARD_STANDART, and
        // "alipay" gives ALIPAY_STANDARD.
        if (type != null && !type.isEmpty()) {
            for (PIDataType value : values()) {
                if (value.type.equalsIgnoreCase(type)) {
                    return value;
                }
            }
        }
        return DEFAULT;
    }
}
