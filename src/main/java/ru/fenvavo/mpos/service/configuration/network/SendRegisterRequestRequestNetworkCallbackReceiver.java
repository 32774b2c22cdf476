/*
 * Turns the network layer's registration callbacks into one SendRegisterRequestOutputData each and
 * hands it to the caller's handler.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class SendRegisterRequestRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<SendRegisterRequestResponse> {

    private final SendRegisterRequestInternalHandler handler;

    public SendRegisterRequestRequestNetworkCallbackReceiver(SendRegisterRequestInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(SendRegisterRequestResponse data) {
        // The server's result string becomes the description, and the response is kept for its
        // status and request code.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.SUCCESSFUL, data.getResultString(), data));
    }

    @Override
    public void onError(SendRegisterRequestResponse data) {
        // The same as success except for the result type, so the handler can still read the
        // response.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_ERROR, data.getResultString(), data));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response exists here, so the response is null and the text comes from the mapped
        // exception.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_EXCEPTION, mappedException.getResultString(), null));
    }

    /**
     * Retries are ignored; the handler hears only the final outcome.
     */
    @Override
    public void onRepeat(int numberOfRetries) {
    }
}
