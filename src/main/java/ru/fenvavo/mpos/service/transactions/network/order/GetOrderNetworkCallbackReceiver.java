/*
 * Maps each outcome of the GetOrder call to a GetOrderOutputData for the SessionInternalHandler.
 * Success and server error keep the GetOrderResponse, while an exception yields no response.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;

public class GetOrderNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetOrderResponse, SessionInternalHandler<GetOrderOutputData>> {

    public GetOrderNetworkCallbackReceiver(SessionInternalHandler<GetOrderOutputData> handler) {
        super(handler);
    }

    /**
     * The message slot is null on success; only the result code and response travel on.
     */
    @Override
    public void onSuccess(GetOrderResponse response) {
        handler.onResult(
                new GetOrderOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultCode(),
                        null,
                        response));
    }

    /**
     * Unlike the email receiver, this passes the server's result string alone, not prefixed with
     * the code.
     */
    @Override
    public void onError(GetOrderResponse response) {
        handler.onResult(
                new GetOrderOutputData(
                        ResultType.WITH_ERROR,
                        response.getResultCode(),
                        response.getResultString(),
                        response));
    }

    /**
     * ExceptionParser derives the result code from the mapped exception, and the response slot is
     * null.
     */
    @Override
    public void onException(MappedException mappedException) {
        handler.onResult(
                new GetOrderOutputData(
                        ResultType.WITH_EXCEPTION,
                        new ExceptionParser().parseResultCode(mappedException),
                        mappedException.getResultString(),
                        null));
    }
}
