/*
 * Receives the outcome of emvTranProc: one success result or one error.
 */
package ru.fenvavo.asinalib.transaction;

public interface TransactionProcessCallback {

    void onTransactionProcessSuccess(TransactionProcessResult transactionProcessResult);
    void onTransactionProcessError(Error error);
}
