/*
 * Maps a card-reader-library transaction type onto the aisino_common TransactionType by first
 * reducing it to an action category with determineActionType, then choosing one constant per
 * category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.aisino_common.data.TransactionType;

public class ConverterTransTypeAisina extends ConverterTransType<TransactionType> {

    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)){
            case PAYMENT:
                return TransactionType.GOODS;
            case CANCELLATION:
                return TransactionType.CANCELLATION;
            case REFUND:
                return TransactionType.RETURNS;
            // Any category other than payment, cancellation or refund maps to UNKNOWN instead of
            // failing.
            default:
                return TransactionType.UNKNOWN;
        }
    }
}
