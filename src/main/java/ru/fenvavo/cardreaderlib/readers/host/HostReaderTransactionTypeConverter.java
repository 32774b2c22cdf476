/*
 * Maps each library TransactionType value onto the matching host reader TransactionTypeHostReader
 * value.
 */
package ru.fenvavo.cardreaderlib.readers.host;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class HostReaderTransactionTypeConverter {

    /**
     * INCOMING becomes PAYMENT and INCOMING_REFUND becomes REFUND. Any other value falls to
     * UNKNOWN. A null argument throws NullPointerException when the switch runs.
     */
    public TransactionTypeHostReader convert(TransactionType transactionType) {
        switch (transactionType) {
            case INCOMING:
                return TransactionTypeHostReader.PAYMENT;
            case INCOMING_REFUND:
                return TransactionTypeHostReader.REFUND;
            case CANCEL:
                return TransactionTypeHostReader.CANCEL;
            case RECONCILIATION:
                return TransactionTypeHostReader.RECONCILIATION;
            case REVERSAL_OF_LAST:
                 return TransactionTypeHostReader.REVERSAL_OF_LAST;
            default:
                return TransactionTypeHostReader.UNKNOWN;
        }
    }
}
