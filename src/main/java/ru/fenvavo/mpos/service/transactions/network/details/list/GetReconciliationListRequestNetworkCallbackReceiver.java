/*
 * Maps the outcome of the reconciliation-list network call to
 * GetCurrentReconciliationsListOutputData and hands it to a generic SessionInternalHandler stored
 * by the base class. Each callback builds exactly one result. It is SUCCESSFUL with the response
 * and a null message, WITH_ERROR with the response plus its result code and text, or
 * WITH_EXCEPTION with a null response.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;

public class GetReconciliationListRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetReconciliationsListResponse, SessionInternalHandler<GetCurrentReconciliationsListOutputData>> {

    public GetReconciliationListRequestNetworkCallbackReceiver(SessionInternalHandler<GetCurrentReconciliationsListOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetReconciliationsListResponse response) {
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetReconciliationsListResponse response) {
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException mappedException) {
        // There is no server response here, so the result code comes from a fresh ExceptionParser
        // applied to the mapped exception, and the message comes from the exception itself.
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

}
