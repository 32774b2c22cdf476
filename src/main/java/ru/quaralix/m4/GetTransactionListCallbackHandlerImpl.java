/*
 * Passes a received transaction list and the completion signal on to the helper, as two separate
 * calls. The other list and details callbacks have empty bodies, so authorization errors, repeats
 * and transaction details are ignored here.
 */
package ru.quaralix.m4;

import java.util.List;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

class GetTransactionListCallbackHandlerImpl implements GetTransactionDetailsCallbackHandler<Result>, GetTransactionsListCallbackHandler<Result> {

    private final M4PaymobHelper helper;

    GetTransactionListCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTransactionsListReceived(List<Transaction> list) {
        // The list is handed on unchanged; the helper learns that the request is done only from
        // onCompleted.
        helper.transactionsListReceivHandler(list);
    }

    @Override
    public void notAuthorized() {
    }

    @Override
    public void onWrongApiCalled() {
    }

    @Override
    public void onRepeat(int i) {
    }

    @Override
    public void onCompleted(Result o) {
        // The Result itself is not passed on, so success and failure reach the helper the same
        // way.
        helper.transactionsListCompleteHandler();
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
    }

    @Override
    public void onErrorStatusTransaction() {
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
    }
}
