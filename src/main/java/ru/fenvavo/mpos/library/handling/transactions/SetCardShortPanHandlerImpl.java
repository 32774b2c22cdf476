/*
 * Handles the transaction list found for a card's short PAN. A non-empty list is offered for
 * selection when the callback can select a transaction; otherwise the shared holder is cleared,
 * the client cancelled, and completion reported as SUCCESSFUL with a no-transactions message and
 * the result's code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The callback handler comes from BaseHandler and is checked for SelectTransactionCallbackHandler
 * on each call.
 */
public class SetCardShortPanHandlerImpl extends BaseHandler<SetCardShortPanCallbackHandler> implements SetCardShortPanHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetCardShortPanHandlerImpl(SetCardShortPanCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                                      M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetTransactionsListResult result) {
        // Both conditions must hold; the transaction list must be non-null, since isEmpty is
        // called on it first.
        if (!result.getTransactions().isEmpty() && callbackHandler instanceof SelectTransactionCallbackHandler) {
            ((SelectTransactionCallbackHandler) callbackHandler).onTransactionSelectionRequested(result.getTransactions());
        } else {
            // The holder is cleared and the client cancelled before onCompleted, so the caller
            // gets the result with no operation left open. A callback that cannot select also ends
            // here: with three transactions found it still gets SUCCESSFUL and the no-transactions
            // message.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL, "No transactions has been found", result.getResultCode()));
        }
    }
}
