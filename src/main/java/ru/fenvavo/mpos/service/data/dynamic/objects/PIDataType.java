package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Payment instrument of an operation, as the server names it in PIData ("Name", "Type").
 */
public enum PIDataType {
    DEFAULT("DEFAULT", ""),
    CARD_STANDART("CARD_STANDART", "card"),
    HOST_CARD_STANDART("HOST_CARD_STANDART", "card"),
    CASH("CASH", "cash"),
    ECOM("ECOM", "ecom"),
    ALIPAY_STANDARD("ALIPAY_STANDARD", "alipay"),
    ALIPAY_SCANNABLE_CODE("ALIPAY_SCANNABLE_CODE", "alipay");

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
     * The instrument with the given name (any case); failing that, the first with the given type;
     * null when neither matches.
     */
    public static PIDataType getPIDataType(String name, String type) {
        if (name != null) {
            for (PIDataType value : values()) {
                if (value.name.equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        if (type != null) {
            for (PIDataType value : values()) {
                if (!value.type.isEmpty() && value.type.equalsIgnoreCase(type)) {
                    return value;
                }
            }
        }
        return null;
    }
}
