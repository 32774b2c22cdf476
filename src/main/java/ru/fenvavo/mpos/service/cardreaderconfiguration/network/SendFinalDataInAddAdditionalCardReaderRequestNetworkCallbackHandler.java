/*
 * Turns the network outcome of the final add-reader step into SendCardReaderDataOutputData for a
 * SendCardReaderDataInternalHandler. The typed response is kept on both success and error.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SendFinalDataInAddAdditionalCardReaderResponse, SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse>> {

    public SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendFinalDataInAddAdditionalCardReaderResponse response) {
        // A success passes the server's result code and the response, with no description.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(),
                null, response));
    }

    @Override
    public void onError(SendFinalDataInAddAdditionalCardReaderResponse response) {
        // An error still returns a parsed body, so its result string becomes the description and
        // the response is kept for the handler.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // No response exists here, so ExceptionParser builds the code from the mapped exception,
        // the exception's result string becomes the description, and the response is null.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e),
                e.getResultString(), null));
    }

}
