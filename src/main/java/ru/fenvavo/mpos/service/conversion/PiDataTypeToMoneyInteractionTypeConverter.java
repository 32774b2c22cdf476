/*
 * Maps a payment instrument type to how money moves in a transaction. Both card types map to CARD,
 * both Alipay types map to ALIPAY, and CASH and ECOM map to their namesakes.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class PiDataTypeToMoneyInteractionTypeConverter implements ConverterDuo<PIDataType, TransactionMoneyInteractionType> {

    @Override
    public TransactionMoneyInteractionType forward(PIDataType piDataType) {
        // A null type, DEFAULT and any constant not listed all give UNKNOWN, so forward never
        // returns null.
        if (piDataType == null) {
            return TransactionMoneyInteractionType.UNKNOWN;
        }

        // Paired cases fall through to a shared result; for example, HOST_CARD_STANDART and
        // CARD_STANDART both yield CARD.
        switch (piDataType) {
            case DEFAULT:
                return TransactionMoneyInteractionType.UNKNOWN;

            case HOST_CARD_STANDART:
            case CARD_STANDART:
                return TransactionMoneyInteractionType.CARD;

            case CASH:
                return TransactionMoneyInteractionType.CASH;

            case ALIPAY_SCANNABLE_CODE:
            case ALIPAY_STANDARD:
                return TransactionMoneyInteractionType.ALIPAY;

            case ECOM:
                return TransactionMoneyInteractionType.ECOM;

            default:
                return TransactionMoneyInteractionType.UNKNOWN;
        }

    }

    @Override
    public PIDataType backward(TransactionMoneyInteractionType transactionMoneyInteractionType) {

        return null;
    }

}
