package ru.fenvavo.asinalib.enums;

public enum CardMode {
    PEDICCARD(1, "Internal integrated contact interface"), //Внутренний интегрированый интерфейс чипа
    EXICCARD(2, "External contact interface"), //Внешний контактный интерфейс чипа
    PEDPICCCARD(3, "Internal contactless interface"), //Внутренний интерфейс бесконтактной карты
    EXPICCCARD(4, "External contactless interface"), //Внешний интерфейс бесконтактной карты
    SMARTEXPICCRD(5, "Smart pIcc"); //Smart карта

    private int code;
    private String description;

    /**
     * An unknown code falls back to PEDICCARD, so this never returns null; an invalid code
     * therefore looks like the internal contact interface.
     */
    public static CardMode getByCode(int code) {
        for (CardMode cm : values()) {
            if (cm.getCode() == code) {
                return cm;
            }
        }
        // The default is the internal contact chip reader.
        return PEDICCARD;
    }

    CardMode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
