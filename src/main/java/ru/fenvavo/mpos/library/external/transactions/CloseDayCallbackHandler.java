/*
 * Authorization-requiring, repeatable callbacks for closing a day. One event delivers the final
 * CloseDayResult.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayResponseInfo;

public interface CloseDayCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onCompleted(CloseDayResult closeDayResult);

    /**
     * Both lists arrive together in one call: the requested transactions and the close-day
     * response info.
     */
    void onTransactionsListReceived(List<Transaction> requestedTransactions,
        List<CloseDayResponseInfo> closeDayResponseInfo);
}
