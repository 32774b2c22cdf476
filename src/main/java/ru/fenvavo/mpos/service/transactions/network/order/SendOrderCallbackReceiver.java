/*
 * Forwards the result of the SetOrder call to a SessionInternalHandler as SendOrderOutputData. It
 * uses the same three outcome mappings as the GetOrder receiver, passing the server's result
 * string unprefixed.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.SendOrderOutputData;

public class SendOrderCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendOrderResponse, SessionInternalHandler<SendOrderOutputData>> {
    public SendOrderCallbackReceiver(SessionInternalHandler<SendOrderOutputData> handler) {
        super(handler);
    }

    /**
     * Success carries the result code and response with a null message.
     */
    @Override
    public void onSuccess(SendOrderResponse response) {
        handler.onResult(
                new SendOrderOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultCode(),
                        null,
                        response));
    }

    /**
     * Server errors keep the response and pass its result string unchanged.
     */
    @Override
    public void onError(SendOrderResponse response) {
        handler.onResult(
                new SendOrderOutputData(
                        ResultType.WITH_ERROR,
                        response.getResultCode(),
                        response.getResultString(),
                        response));
    }

    /**
     * Without a response, the code comes from ExceptionParser applied to the mapped exception, and
     * the response slot stays null.
     */
    @Override
    public void onException(MappedException mappedException) {
        handler.onResult(
                new SendOrderOutputData(
                        ResultType.WITH_EXCEPTION,
                        new ExceptionParser().parseResultCode(mappedException),
                        mappedException.getResultString(),
                        null));
    }
}
