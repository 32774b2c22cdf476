/*
 * Maps either of two money-type enums to a PIDataType by the enum constant's name. A constant
 * named CARD, CASH, ECOM or ALIPAY in either enum therefore gives the same result. The choice is
 * made once in the constructor and kept in a final field.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

/**
 * Chooses the payment-instrument type ("PIData" type) of a request from how the money moves and
 * whether a host card reader takes part: a card goes as HOST_CARD_STANDART with a host reader and
 * as CARD_STANDART otherwise; cash and e-commerce have their own types, Alipay goes as ALIPAY_STANDARD.
 */
public class PIData {

    private final PIDataType piDataType;

    public PIData(TransactionMoneyType transactionMoneyType, boolean host) {
        // A null money type gives a null instrument type instead of throwing.
        this.piDataType = transactionMoneyType == null ? null : byName(transactionMoneyType.name(), host);
    }

    public PIData(TransactionMoneyInteractionType interactionType, boolean host) {
        this.piDataType = interactionType == null ? null : byName(interactionType.name(), host);
    }

    private static PIDataType byName(String moneyType, boolean host) {
        switch (moneyType) {
            case "CARD":
                return host ? PIDataType.HOST_CARD_STANDART : PIDataType.CARD_STANDART;
            case "CASH":
                return PIDataType.CASH;
            case "ECOM":
                return PIDataType.ECOM;
            case "ALIPAY":
                return PIDataType.ALIPAY_STANDARD;
            // Any other constant name lands here, so a money type with no case gives null.
            default:
                return null;
        }
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }
}
