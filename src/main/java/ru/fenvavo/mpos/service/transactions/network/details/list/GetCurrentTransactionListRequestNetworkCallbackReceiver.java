/*
 * Turns each outcome of the current-transaction-list network call into one
 * GetCurrentTransactionsListOutputData and passes it to the handler given to the constructor,
 * which the base class keeps. Success carries the response and a null message. A server error
 * carries the response with its result code and text. An exception carries no response, only a
 * code derived by ExceptionParser and the exception's own text.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

public class GetCurrentTransactionListRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetCurrentTransactionListResponse, GetCurrentTransactionsListInternalHandler> {

    public GetCurrentTransactionListRequestNetworkCallbackReceiver(GetCurrentTransactionsListInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetCurrentTransactionListResponse response) {
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetCurrentTransactionListResponse response) {
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException mappedException) {
        // With no server response to read, a new ExceptionParser maps the exception to a result
        // code on each call.
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

}
