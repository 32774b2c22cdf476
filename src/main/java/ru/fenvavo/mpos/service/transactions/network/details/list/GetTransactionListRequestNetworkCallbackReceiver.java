/*
 * Converts the result of the GetOperations network call into GetTransactionListForRefundOutputData
 * for a SessionInternalHandler held by the base class. Success passes the response with a null
 * message, and a server error passes the response with its result code and text. An exception
 * passes a null response with a code from ExceptionParser and the exception's text.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

public class GetTransactionListRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetTransactionListResponse, SessionInternalHandler<GetTransactionListForRefundOutputData>> {

    public GetTransactionListRequestNetworkCallbackReceiver(SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetTransactionListResponse response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetTransactionListResponse response) {
        // On error the whole response is passed along as well, not only its result code and text.
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException mappedException) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

}
