/*
 * Lists payment instrument kinds, each with a text code that getByCode matches against.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum PaymentInstrumentType {
    UNKNOWN(""),
    CARD_STANDART("Terminal"),
    CASH("Cash"),
    ALIPAY("AliPay"),
    Ecom("Ecom");

    private final String code;

    PaymentInstrumentType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Comparison is case-sensitive, unlike PIDataTypeAccess, so "Terminal" gives CARD_STANDART
     * while "terminal" or null gives UNKNOWN.
     */
    public static PaymentInstrumentType getByCode(String code) {
        for (PaymentInstrumentType tp : PaymentInstrumentType.values()) {
            if (tp.getCode().equals(code)) {
                return tp;
            }
        }

        return UNKNOWN;
    }
}
