/*
 * Pages arrive one at a time through onTransactionsListReceived. Repeated requests come through
 * onRepeat, and notAuthorized arrives when the operation lacks a logged-in session.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/**
 * One page of the transaction list; an empty list ends with onCompleted.
 */
public interface GetTransactionsListCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onTransactionsListReceived(List<Transaction> transactions);
}
