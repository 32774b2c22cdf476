/*
 * Authorization-requiring, repeatable callbacks. They deliver a transaction's details, report a
 * success status with the transaction, or report an error status with no arguments.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

public interface GetTransactionDetailsCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onSuccessStatusTransaction(Transaction transaction);

    void onTransactionDetailsReceived(Transaction transaction);

    void onErrorStatusTransaction();

}
