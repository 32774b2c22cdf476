/*
 * Authorization-requiring, repeatable callbacks for looking up a saved unsuccessful transaction.
 * They report errors as an ErrorHandler with TransactionErrorData, or signal that the transaction
 * cannot be reversed.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface GetSavedUnsuccessfulTransactionDetailsCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onError(ErrorHandler errorHandler, TransactionErrorData errorData);

    void onTransactionIsNotReversible();
}
