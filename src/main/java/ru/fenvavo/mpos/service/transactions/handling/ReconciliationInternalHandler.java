/*
 * Combines the transaction and card transaction callbacks and redeclares onReconnectNeeded with
 * the same signature.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface ReconciliationInternalHandler extends TransactionInternalHandler, CardTransactionInternalHandler {
    @Override
    void onReconnectNeeded();
}
