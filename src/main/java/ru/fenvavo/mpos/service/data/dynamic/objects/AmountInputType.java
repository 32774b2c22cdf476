/*
 * Maps amount-input mode codes to constants and falls back to DEFAULT.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Определяет тип ввода суммы
 */
public enum AmountInputType {
    DEFAULT("DEFAULT"),
    FIXED_COMMA("FIXED_COMMA");

    private final String code;

    AmountInputType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-insensitive, so "fixed_comma" gives FIXED_COMMA; null, empty or unknown codes return
     * DEFAULT, so the method never returns null.
     */
    public static AmountInputType getByCode(String code) {
        for (AmountInputType amountInputType : AmountInputType.values()) {
            if (amountInputType.getCode().equalsIgnoreCase(code)) {
                return amountInputType;
            }
        }
        return DEFAULT;
    }
}
