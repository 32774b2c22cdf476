/*
 * Turns each network outcome of a step-parameters fetch into one GetStepParamsOutputData and hands
 * it to the handler kept by the base class. Success, server error and exception each make exactly
 * one onResult call, differing in ResultType and in whether the response is attached.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.GetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetStepParamsOutputData;

public class GetStepParamsRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetStepParamsResponse, GetStepParamsInternalHandler> {

    public GetStepParamsRequestNetworkCallbackReceiver(GetStepParamsInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetStepParamsResponse response) {
        // Code and text come from the reply, and the reply itself is attached so the handler can
        // read its Params.
        handler.onResult(new GetStepParamsOutputData(ResultType.SUCCESSFUL,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onError(GetStepParamsResponse response) {
        // An error reply was still parsed, so it is passed on with its own code and string.
        handler.onResult(new GetStepParamsOutputData(ResultType.WITH_ERROR,
                response.getResultCode(),
                response.getResultString(),
                response));
    }

    @Override
    public void onException(MappedException e) {
        // No response exists on this path, so the payload is null; ExceptionParser derives the
        // code from the exception. Handlers must null-check the response when the type is
        // WITH_EXCEPTION.
        handler.onResult(new GetStepParamsOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e),
                e.getResultString(),
                null));
    }

    /**
     * Repeat notices produce no output data.
     */
    @Override
    public void onRepeat(int repeat) {

    }
}
