/*
 * Converts the outcome of the session-opening call into SendLoginAndPasswordOutputData for a
 * session handler, separating success, a server demand for the reader password, other server
 * errors and exceptions.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.response.enums.ErrorResponseCodes;

public class AuthorizationRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<SendLoginAndPasswordOutputData>> {

    public AuthorizationRequestNetworkCallbackReceiver(SessionInternalHandler<SendLoginAndPasswordOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        // Success keeps the server's result string, unlike the activation step receivers.
        handler.onResult(new SendLoginAndPasswordOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(AuthorizationResponse response) {
        // Error responses whose result code equals the NEED_READER_PASSWORD code are reported as
        // NEED_READER_PASSWORD instead of WITH_ERROR; getResultCode() must be non-null here or the
        // equals call throws.
        if (response.getResultCode().equals(ErrorResponseCodes.NEED_READER_PASSWORD.getCode())) {
            handler.onResult(new SendLoginAndPasswordOutputData(ResultType.NEED_READER_PASSWORD, response.getResultCode(), response.getResultString(), response));
        }
        else {
            handler.onResult(new SendLoginAndPasswordOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
        }
    }

    @Override
    public void onException(MappedException exception) {
        // Exception results carry a parsed code, the exception's text and no response.
        handler.onResult(new SendLoginAndPasswordOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
    }
}
