/*
 * Maps a library transaction type to the SoftPay library's transaction type through its action
 * category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.softpaylibrary.enums.TransactionType;

public class ConverterTransTypeSoftPay extends ConverterTransType<TransactionType> {

    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        switch (ru.fenvavo.cardreaderlib.enums.TransactionType.determineActionType(transactionType)) {

            case PAYMENT:
                return TransactionType.INCOMING;

            // Refund and cancellation share one case, so both reach SoftPay as INCOMING_REFUND and
            // can't be told apart after conversion.
            case REFUND:
            case CANCELLATION:
                return TransactionType.INCOMING_REFUND;

            // Unmatched categories default to INCOMING, the same value a payment gets.
            default:
                return TransactionType.INCOMING;
        }
    }
}
