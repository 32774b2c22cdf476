/*
 * Turns the network layer's connection-test callbacks into one CheckConnectionOutputData each and
 * passes it to the caller's handler.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class CheckConnectionRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<CheckConnectionResponse> {

    private final CheckConnectionInternalHandler handler;

    public CheckConnectionRequestNetworkCallbackReceiver(CheckConnectionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(CheckConnectionResponse data) {
        // A server reply carries its own result string and the full response.
        handler.onResult(new CheckConnectionOutputData(ResultType.SUCCESSFUL, data.getResultString(), data));
    }

    @Override
    public void onError(CheckConnectionResponse data) {
        // The same as success except for the result type, so the handler can still read the
        // response fields.
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_ERROR, data.getResultString(), data));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response exists here, so the response is null and the text comes from the mapped
        // exception.
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_EXCEPTION, mappedException.getResultString(), null));
    }

    /**
     * Retries are ignored; the handler hears only the final outcome.
     */
    @Override
    public void onRepeat(int numberOfRetries) {
    }
}
