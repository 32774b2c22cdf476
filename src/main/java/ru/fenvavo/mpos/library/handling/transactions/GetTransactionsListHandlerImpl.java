/*
 * Delivers a transaction list to the callback, or completes without one. A successful non-empty
 * list goes to onTransactionsListReceived. A successful empty list completes as SUCCESSFUL with a
 * fixed description. A failure completes with the result's own type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * GetTransactionsList  {@link GetTransactionsListHandler} implementation
 */
public class GetTransactionsListHandlerImpl extends BaseHandler<GetTransactionsListCallbackHandler> implements GetTransactionsListHandler {

    public GetTransactionsListHandlerImpl(final GetTransactionsListCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final GetTransactionsListResult transactionsListResult) {
        if (transactionsListResult.getResultType() == ResultType.SUCCESSFUL) {
            // The list is dereferenced without a null check, so a successful result is expected to
            // carry a list, even an empty one.
            if (!transactionsListResult.getTransactions().isEmpty()) {
                callbackHandler.onTransactionsListReceived(
                        transactionsListResult.getTransactions()
                );

            } else {
                // An empty list is not an error. It ends through onCompleted with a SUCCESSFUL
                // type and the server result code.
                callbackHandler.onCompleted(new Result<>(
                        ResultType.SUCCESSFUL,
                        "No transactions has been found",
                        transactionsListResult.getResultCode()));
            }

        } else {
            // Every non-successful type is passed through unchanged, so callers see the server's
            // description and code.
            callbackHandler.onCompleted(
                    new Result<>(
                            transactionsListResult.getResultType(),
                            transactionsListResult.getDescription(),
                            transactionsListResult.getResultCode()));
        }
    }

}
