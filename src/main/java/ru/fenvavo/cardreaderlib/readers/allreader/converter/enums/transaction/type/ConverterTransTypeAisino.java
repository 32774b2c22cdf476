/*
 * Maps a library transaction type to the Aisino transaction type. It first reduces the type to its
 * action category with determineActionType, then switches on that category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.aisino_common.data.TransactionType;

public class ConverterTransTypeAisino extends ConverterTransType<TransactionType> {

    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)) {

            case CANCELLATION:
                return TransactionType.CANCELLATION;

            case PAYMENT:
                return TransactionType.GOODS;

            case REFUND:
                return TransactionType.RETURNS;

            // Payment becomes GOODS and refund becomes RETURNS. Any category without a case falls
            // to UNKNOWN rather than failing.
            default:
                return TransactionType.UNKNOWN;
        }
    }
}
