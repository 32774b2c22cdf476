/*
 * Turns the outcome of the close-day network call into a CloseDayOutputData and hands it to the
 * session handler held by the base receiver. Each of the three callbacks makes exactly one
 * onResult call, tagged SUCCESSFUL, WITH_ERROR or WITH_EXCEPTION.
 */
package ru.fenvavo.mpos.service.transactions.network.closeday;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;

public class CloseDayNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<CloseDayResponse, SessionInternalHandler<CloseDayOutputData>> {

    public CloseDayNetworkCallbackReceiver(final SessionInternalHandler<CloseDayOutputData> handler) {
        super(handler);
    }

    /**
     * The server accepted the request: the result code comes from the response, no result string
     * is passed, and the full response goes along so callers can read the per-terminal close-day
     * results.
     */
    @Override
    public void onSuccess(final CloseDayResponse response) {
        handler.onResult(
                new CloseDayOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    /**
     * The server answered with an error. The response's own result string is passed through as the
     * message, and the response object is still attached.
     */
    @Override
    public void onError(final CloseDayResponse response) {
        handler.onResult(
                new CloseDayOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(),
                                       response));
    }

    /**
     * No usable response exists here, so the response slot is null. The result code is derived
     * from the exception by ExceptionParser, and the message comes from the MappedException.
     */
    @Override
    public void onException(final MappedException e) {
        handler.onResult(new CloseDayOutputData(ResultType.WITH_EXCEPTION,
                                                new ExceptionParser().parseResultCode(e),
                                                e.getResultString(), null));
    }
}
