/*
 * A single event that hands a TransactionData preview to the implementer.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface EcomTransactionCallbackHandler {
    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
