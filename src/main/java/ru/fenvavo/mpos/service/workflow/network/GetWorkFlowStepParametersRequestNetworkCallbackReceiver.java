/*
 * Maps outcomes of a workflow-parameters fetch into GetWorkFlowParametersOutputData for the
 * handler stored by the base class. Success, error and exception each produce a single onResult
 * call with their own ResultType. Only the exception path leaves the response out.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

public class GetWorkFlowStepParametersRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetWorkFlowStepParametersResponse, GetWorkFlowParametersInternalHandler> {

    public GetWorkFlowStepParametersRequestNetworkCallbackReceiver(GetWorkFlowParametersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetWorkFlowStepParametersResponse response) {
        // The reply is forwarded so the handler can read its parameter and catalog lists.
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.SUCCESSFUL,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onError(GetWorkFlowStepParametersResponse response) {
        // For a server-side error, code and text are taken from the reply, which is still passed
        // through.
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.WITH_ERROR,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onException(MappedException e) {
        // With no reply, ExceptionParser derives the code from the exception and the payload is
        // null.
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e),
                e.getResultString(),
                null));
    }

    /**
     * Repeat attempts produce no output data.
     */
    @Override
    public void onRepeat(int repeat) {

    }
}
