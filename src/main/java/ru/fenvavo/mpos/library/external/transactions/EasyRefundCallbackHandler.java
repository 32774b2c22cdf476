package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Refund where the client hands over the original transaction, amount and refund type at once.
 */
public interface EasyRefundCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, TransactionFlowCallbackHandler<T> {

    /**
     * The client is to call setRefundData.
     */
    void onRefundDataRequested();
}
