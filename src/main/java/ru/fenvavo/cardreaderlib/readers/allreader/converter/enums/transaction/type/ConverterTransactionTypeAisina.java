/*
 * Two-way converter whose forward direction turns a card-reader-library transaction type into the
 * aisino_common TransactionType through the category from determineActionType. For example, a type
 * whose category is REFUND becomes RETURNS.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.aisino_common.data.TransactionType;

public class ConverterTransactionTypeAisina extends ConverterTransactionType<TransactionType> {

    @Override
    public TransactionType convertForward(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)){
            case PAYMENT:
                return TransactionType.GOODS;
            case CANCELLATION:
                return TransactionType.CANCELLATION;
            case REFUND:
                return TransactionType.RETURNS;
            // Categories without their own case map to UNKNOWN instead of throwing.
            default:
                return TransactionType.UNKNOWN;
        }
    }
    @Override
    protected ru.fenvavo.cardreaderlib.enums.TransactionType convertBackward(TransactionType transactionType) {
        return null;
    }
}
