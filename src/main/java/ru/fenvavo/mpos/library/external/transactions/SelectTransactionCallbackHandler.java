/*
 * Declares the single extra callback, beyond those inherited from CallbackHandler, through which
 * the list of found transactions reaches the client.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Found transactions are offered; the client is to call selectTransaction.
 */
public interface SelectTransactionCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onTransactionSelectionRequested(List<Transaction> transactions);
}
