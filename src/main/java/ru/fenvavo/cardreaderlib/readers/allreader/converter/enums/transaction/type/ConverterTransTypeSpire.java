/*
 * Maps a library transaction type to the Spire transaction type by switching on the type's action
 * category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;

public class ConverterTransTypeSpire extends ConverterTransType<SpireTransactionType> {

    @Override
    public SpireTransactionType createTransType(TransactionType transactionType) {
        switch (TransactionType.determineActionType(transactionType)) {

            case PAYMENT:
                return SpireTransactionType.PAYMENT;

            case REFUND:
                return SpireTransactionType.REFUND;

            // Cancellation maps to REVERSAL, the one target name that differs from the category
            // name.
            case CANCELLATION:
                return SpireTransactionType.REVERSAL;

            // Any category without a case gives UNKNOWN rather than an exception.
            default:
                return SpireTransactionType.UNKNOWN;
        }
    }
}
