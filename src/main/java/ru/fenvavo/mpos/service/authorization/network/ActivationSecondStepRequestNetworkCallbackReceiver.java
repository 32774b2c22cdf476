/*
 * Maps the activation check outcome to ActivationSecondStepOutputData and hands it to
 * ActivationSecondStepInternalHandler, a dedicated handler type rather than the generic
 * InternalHandler the first step uses.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationSecondStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationSecondStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationSecondStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationSecondStepResponse, ActivationSecondStepInternalHandler> {

    public ActivationSecondStepRequestNetworkCallbackReceiver(ActivationSecondStepInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ActivationSecondStepResponse response) {
        // Success passes a null result string; the server's text reaches the handler only on
        // error.
        handler.onResult(new ActivationSecondStepOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ActivationSecondStepResponse response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // Exception path: result code parsed from the mapped exception, message from the exception
        // itself, response null.
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
    }
}
