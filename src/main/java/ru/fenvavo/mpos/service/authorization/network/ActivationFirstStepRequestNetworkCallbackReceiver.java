/*
 * Converts the first activation step's network outcome into ActivationFirstStepOutputData for a
 * plain InternalHandler, tagging each outcome SUCCESSFUL, WITH_ERROR or WITH_EXCEPTION.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationFirstStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationFirstStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationFirstStepResponse, InternalHandler<ActivationFirstStepOutputData>> {

    public ActivationFirstStepRequestNetworkCallbackReceiver(InternalHandler<ActivationFirstStepOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ActivationFirstStepResponse response) {
        // The result string is passed as null on success, so only error and exception results
        // carry text.
        handler.onResult(new ActivationFirstStepOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ActivationFirstStepResponse response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // With no response object, ExceptionParser derives the code from the exception and the
        // response slot is null.
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
    }
}
