/*
 * Callback contract for the X report. Besides authorization and repeat callbacks, it delivers the
 * received list of Transaction objects in one call.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

public interface XReportCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T>,
        RepeatCallbackHandler {

    void onTransactionsListReceived(List<Transaction> transactionList);

}
