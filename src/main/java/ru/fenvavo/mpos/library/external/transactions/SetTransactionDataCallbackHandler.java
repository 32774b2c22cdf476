/*
 * Asks the caller, through two no-argument callbacks, to supply either the transaction data or the
 * transaction amount.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface SetTransactionDataCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {
    void onTransactionDataRequested();

    void onTransactionAmountRequested();
}
