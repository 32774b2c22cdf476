/*
 * Nullable-converter form of the Aisino transaction type mapping. It reduces the library type to
 * its action category and picks the Aisino value from that.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.aisino_common.data.TransactionType;

public class ConverterTransactionTypeAisino extends ConverterTransactionType<TransactionType> {

    /**
     * Uses the same table as ConverterTransTypeAisino.createTransType (CANCELLATION, GOODS,
     * RETURNS, else UNKNOWN). A change to one mapping needs the same change in the other.
     */
    @Override
    public TransactionType convertForward(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)) {

            case CANCELLATION:
                return TransactionType.CANCELLATION;

            case PAYMENT:
                return TransactionType.GOODS;

            case REFUND:
                return TransactionType.RETURNS;

            default:
                return TransactionType.UNKNOWN;
        }
    }
}
