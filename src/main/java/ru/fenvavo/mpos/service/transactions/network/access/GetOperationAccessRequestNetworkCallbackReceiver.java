/*
 * Passes the outcome of the operation access request to the handler given at construction as a
 * GetOperationAccessOutputData tagged SUCCESSFUL, WITH_ERROR or WITH_EXCEPTION. Unlike the
 * register and status receivers, it carries no result code, only the type, a message and the
 * response.
 */
package ru.fenvavo.mpos.service.transactions.network.access;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessResponseHandler;

public class GetOperationAccessRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetOperationAccessResponse, GetOperationAccessResponseHandler> {

    public GetOperationAccessRequestNetworkCallbackReceiver(GetOperationAccessResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetOperationAccessResponse data) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.SUCCESSFUL, null, data));
    }

    @Override
    public void onError(GetOperationAccessResponse error) {
        // Errors are not split by result code here. Every server error maps to WITH_ERROR with the
        // server's result string.
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_ERROR, error.getResultString(), error));
    }

    @Override
    public void onException(MappedException e) {
        // An exception has no response body, so null is passed along with the mapped message.
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
    }
}
