package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Refund of a transaction the client selects from the found ones.
 */
public interface RefundCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, SelectTransactionCallbackHandler<T>,
    TransactionFlowCallbackHandler<T> {
}
