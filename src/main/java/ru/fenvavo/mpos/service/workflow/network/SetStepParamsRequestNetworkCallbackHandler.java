/*
 * Routes each outcome of a set-step-params call to the base-class handler as
 * SetStepParamsOutputData. Success and error differ only in ResultType, and the exception path has
 * no response.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.SetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.SetStepParamsOutputData;

public class SetStepParamsRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SetStepParamsResponse, SetStepParamsInternalHandler> {

    public SetStepParamsRequestNetworkCallbackHandler(SetStepParamsInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SetStepParamsResponse response) {
        // The reply carries only the base session fields, so the handler gets its code, string and
        // the object itself.
        handler.onResult(new SetStepParamsOutputData(ResultType.SUCCESSFUL,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onError(SetStepParamsResponse response) {
        // A server error forwards the reply as success does, but tagged WITH_ERROR.
        handler.onResult(new SetStepParamsOutputData(ResultType.WITH_ERROR,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onException(MappedException e) {
        // Code is parsed from the exception and text is read from it; the response is null.
        handler.onResult(new SetStepParamsOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e),
                e.getResultString(),
                null));
    }
}
