/*
 * Maps outcomes of sending step parameters into SendWorkFlowParametersOutputData for the handler
 * kept by the base class. Success and error both attach the reply, whose amount the handler can
 * read; the exception path attaches none.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersOutputData;

public class SendWorkFlowStepParametersRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SendWorkFlowStepParametersResponse, SendWorkFlowParametersInternalHandler> {

    public SendWorkFlowStepParametersRequestNetworkCallbackHandler(SendWorkFlowParametersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendWorkFlowStepParametersResponse response) {
        // Code and text come straight from the reply.
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.SUCCESSFUL,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onError(SendWorkFlowStepParametersResponse response) {
        // The error reply is passed through too, with its own code and string.
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.WITH_ERROR,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onException(MappedException e) {
        // ExceptionParser derives the result code from the mapped exception. Handlers must not
        // expect a response when the type is WITH_EXCEPTION.
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e),
                e.getResultString(),
                null));
    }
}
