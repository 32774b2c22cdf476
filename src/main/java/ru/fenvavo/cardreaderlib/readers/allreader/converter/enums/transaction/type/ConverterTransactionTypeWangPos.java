/*
 * Nullable-converter form of the WangPos transaction type mapping, switching on the library type's
 * action category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import m4bank.ru.wangposlib.enums.TransactionType;

public class ConverterTransactionTypeWangPos extends ConverterTransactionType<TransactionType> {

    @Override
    protected TransactionType convertForward(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)) {

            case CANCELLATION:
                return TransactionType.CANCEL;

            case PAYMENT:
                return TransactionType.PAYMENT;

            case REFUND:
                return TransactionType.REFUND;

            default:
                return TransactionType.UNKNOWN;
        }
    }
}
