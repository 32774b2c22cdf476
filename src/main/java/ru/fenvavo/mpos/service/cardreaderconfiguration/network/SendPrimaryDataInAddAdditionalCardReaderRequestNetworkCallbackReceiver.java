/*
 * Turns the network outcome of the first add-reader step into SendCardReaderDataOutputData for a
 * SendCardReaderDataInternalHandler. The result type shows whether the server answered normally,
 * answered with an error, or the call failed.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendPrimaryDataInAddAdditionalCardReaderResponse, SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse>> {

    public SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver
            (SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendPrimaryDataInAddAdditionalCardReaderResponse response) {
        // A success keeps the result code and the typed response, which holds the reader type
        // fields, and has no description.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(SendPrimaryDataInAddAdditionalCardReaderResponse response) {
        // An error response keeps its code, its result string as the description, and the response
        // itself.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // A failed call has no response, so ExceptionParser derives the code from the exception
        // and the description comes from the exception's result string.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

}
