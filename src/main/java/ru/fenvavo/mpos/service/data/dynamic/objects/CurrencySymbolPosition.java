/*
 * Position of the currency symbol, resolved from a string code with UNKNOWN as the fallback.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CurrencySymbolPosition {
    UNKNOWN(""),
    LEFT("LEFT"),
    RIGHT("RIGHT");

    private String position;

    CurrencySymbolPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    /**
     * The match is exact and case-sensitive, so "left" gives UNKNOWN. A null code matches nothing,
     * and "" matches UNKNOWN's own position.
     */
    public static CurrencySymbolPosition getByCode(String code) {
        for (CurrencySymbolPosition currencySymbolPosition : CurrencySymbolPosition.values()) {
            if(currencySymbolPosition.getPosition().equals(code)) {
                return currencySymbolPosition;
            }
        }
        return UNKNOWN;
    }
}
