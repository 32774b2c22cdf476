/*
 * Joins reversal callbacks with details lookup for saved unsuccessful transactions.
 */
package ru.fenvavo.mpos.library.external.transactions;

public interface EasyReversalSavedOperationCallbackHandler
    extends ReversalCallbackHandler, GetSavedUnsuccessfulTransactionDetailsCallbackHandler {

}
