/*
 * Lists the ways a transaction can be paid and offers a lookup by name.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

/**
 * How the operation is paid. Sent as the "Cash" flag ("true" cash, "false" card) by
 * PaymentTypeJsonSerializer.
 */
public enum TransactionMoneyType {
    CASH,
    CARD,
    BOTH,
    ECOM,
    ALIPAY;

    /**
     * The constant with the given name (any case), or null.
     */
    public static TransactionMoneyType getEnumCode(String name) {
        // Unlike valueOf, an unknown or null name returns null instead of throwing; for example,
        // "card" finds CARD.
        if (name == null) {
            return null;
        }
        for (TransactionMoneyType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
