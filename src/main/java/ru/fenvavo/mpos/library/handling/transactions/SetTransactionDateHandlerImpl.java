/*
 * Reacts to the list of transactions found for a chosen date. When the list is non-empty and the
 * callback can offer a choice, the transactions go to the user for selection. Otherwise the
 * operation ends: the shared process data is cleared, the client is cancelled, and the callback
 * receives a SUCCESSFUL result.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

public class SetTransactionDateHandlerImpl extends BaseHandler<SetTransactionDateCallbackHandler>
        implements SetTransactionDateHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionDateHandlerImpl(final SetTransactionDateCallbackHandler callbackHandler,
                                         final ProcessDataHolder processDataHolder,
                                         final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetTransactionsListResult result) {
        // Both conditions must hold. A non-empty list sent to a callback that is not a
        // SelectTransactionCallbackHandler also takes the else branch and is reported with the
        // no-transactions message.
        if (!result.getTransactions().isEmpty()
                && callbackHandler instanceof SelectTransactionCallbackHandler) {
            ((SelectTransactionCallbackHandler) callbackHandler)
                    .onTransactionSelectionRequested(result.getTransactions());
        } else {
            // Cleanup runs before onCompleted, so the callback already sees an empty holder and a
            // cancelled client.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            // The outcome is reported as SUCCESSFUL, and the service's result code is passed
            // through unchanged.
            callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL,
                    "No transactions has been found", result.getResultCode()));
        }
    }
}
