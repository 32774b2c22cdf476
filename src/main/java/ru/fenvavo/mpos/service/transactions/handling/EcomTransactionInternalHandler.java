/*
 * Transaction callbacks for e-commerce flows that add delivery of a form URL and of preview
 * transaction data.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface EcomTransactionInternalHandler extends TransactionInternalHandler {
    void onFormUrlRequested(String formUrl);

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
