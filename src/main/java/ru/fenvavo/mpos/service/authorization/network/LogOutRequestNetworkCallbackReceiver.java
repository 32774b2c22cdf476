/*
 * Maps log-out outcomes to LogOutOutputData for the stored handler, carrying only a ResultType and
 * the result text, with no result code and no response. Unlike the other receivers here, it
 * implements NetworkRequestCallbackReceiver directly and keeps its own handler field.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.LogOutInternalHandler;
import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class LogOutRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<LogOutResponse> {

    private final LogOutInternalHandler handler;

    public LogOutRequestNetworkCallbackReceiver(final LogOutInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(LogOutResponse response) {
        handler.onResult(new LogOutOutputData(ResultType.SUCCESSFUL, response.getResultString()));
    }

    @Override
    public void onError(LogOutResponse response) {
        handler.onResult(new LogOutOutputData(ResultType.WITH_ERROR, response.getResultString()));
    }

    @Override
    public void onException(MappedException mappedException) {
        handler.onResult(new LogOutOutputData(ResultType.WITH_EXCEPTION, mappedException.getResultString()));
    }

    /**
     * Repeat notifications are ignored, so the handler receives only the three result callbacks.
     */
    @Override
    public void onRepeat(int repeatRequestCount) {
    }

}
