/*
 * Maps a library transaction type to the WangPos library's transaction type through its action
 * category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import m4bank.ru.wangposlib.enums.TransactionType;

public class ConverterTransTypeWangPos extends ConverterTransType<TransactionType> {

    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)) {

            case PAYMENT:
                return TransactionType.PAYMENT;

            case REFUND:
                return TransactionType.REFUND;

            // Cancellation maps to CANCEL. Any category not handled above falls through to UNKNOWN
            // below.
            case CANCELLATION:
                return TransactionType.CANCEL;

            default:
                return TransactionType.UNKNOWN;
        }
    }
}
