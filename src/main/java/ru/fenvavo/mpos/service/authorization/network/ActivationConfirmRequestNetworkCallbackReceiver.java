/*
 * Turns the network outcome of the activation confirm call into ActivationConfirmOutputData and
 * passes it to the session handler, one result per callback.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<ActivationConfirmOutputData>> {

    public ActivationConfirmRequestNetworkCallbackReceiver(SessionInternalHandler<ActivationConfirmOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        // Unlike the first and second step receivers, success here also forwards the server's
        // result string.
        handler.onResult(new ActivationConfirmOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(AuthorizationResponse response) {
        handler.onResult(new ActivationConfirmOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // No response exists on an exception, so the code comes from ExceptionParser, the text
        // from the exception and the payload is null; handlers must check the result type before
        // reading it.
        handler.onResult(new ActivationConfirmOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
    }
}
