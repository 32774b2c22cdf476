/*
 * Maps the three possible outcomes of the reconciliation details call onto
 * GetReconciliationDetailsOutputData and hands the result to the session handler. It follows the
 * same pattern as the close-day and transaction details receivers. A server answer, good or bad,
 * keeps its result code and response. A MappedException has no response and gets its code from
 * ExceptionParser.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;

public class GetReconciliationDetailsRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetReconciliationDetailsResponse,
        SessionInternalHandler<GetReconciliationDetailsOutputData>> {

    public GetReconciliationDetailsRequestNetworkCallbackReceiver(final SessionInternalHandler<GetReconciliationDetailsOutputData> handler) {
        super(handler);
    }

    /**
     * Success path: the result code is read from the response, the message is null, and the
     * response is attached so the caller can reach the ReconciliationElement and the phone IMEI.
     */
    @Override
    public void onSuccess(final GetReconciliationDetailsResponse response) {
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.SUCCESSFUL,
                                                                response.getResultCode(),
                                                                null,
                                                                response));
    }

    /**
     * Error answer from the server: both the result code and the result string come from the
     * response, and the response itself is still passed on.
     */
    @Override
    public void onError(final GetReconciliationDetailsResponse response) {
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.WITH_ERROR,
                                                                response.getResultCode(),
                                                                response.getResultString(),
                                                                response));
    }

    /**
     * Exception path: no response exists, so that argument is null. A fresh ExceptionParser
     * derives the result code from the exception, and the message is the exception's result
     * string.
     */
    @Override
    public void onException(final MappedException e) {
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.WITH_EXCEPTION,
                                                                new ExceptionParser().parseResultCode(e),
                                                                e.getResultString(),
                                                                null));
    }

}
