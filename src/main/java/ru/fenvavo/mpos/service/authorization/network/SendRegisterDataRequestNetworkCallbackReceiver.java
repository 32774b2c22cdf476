/*
 * Turns each of the three network outcomes into one SendRegisterDataOutputData, so the handler
 * branches on ResultType alone. A success or a server error keeps the parsed response with its
 * code and text. An exception has no response, so its code comes from ExceptionParser and the
 * response slot is null.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Hands each outcome of the registration request to the handler as one SendRegisterDataOutputData.
 */
public class SendRegisterDataRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendRegisterDataResponse, SendRegisterDataInternalHandler> {

    public SendRegisterDataRequestNetworkCallbackReceiver(SendRegisterDataInternalHandler handler) {
        // The base class keeps the handler that the three methods below call.
        super(handler);
    }

    @Override
    public void onSuccess(SendRegisterDataResponse response) {
        handler.onResult(new SendRegisterDataOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(SendRegisterDataResponse response) {
        // A server error still carries the full response, so the handler can read the fields the
        // server did send.
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // The response argument is null here, so a handler must not read it when the type is
        // WITH_EXCEPTION.
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
    }
}
