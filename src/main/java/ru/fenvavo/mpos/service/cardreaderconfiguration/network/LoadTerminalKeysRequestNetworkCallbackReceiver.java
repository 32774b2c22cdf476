/*
 * Turns the outcome of the terminal key load call into LoadTerminalKeysRequestOutputData and hands
 * it to the session handler held by the base class. The three callbacks differ in the result type
 * they set and in which of code, description and response they fill.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class LoadTerminalKeysRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<LoadTerminalKeysResponse,
        SessionInternalHandler<LoadTerminalKeysRequestOutputData>> {

    public LoadTerminalKeysRequestNetworkCallbackReceiver(SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(LoadTerminalKeysResponse response) {
        // A success keeps the server's result code and the full response, but it has no
        // description.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                null, response));
    }

    @Override
    public void onError(LoadTerminalKeysResponse response) {
        // An error response still has a body, so its result string becomes the description
        // alongside the code and the response.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // An exception has no response, so ExceptionParser derives the code from the exception and
        // the response slot stays null.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

}
