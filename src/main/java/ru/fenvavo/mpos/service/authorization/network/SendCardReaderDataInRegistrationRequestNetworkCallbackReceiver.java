/*
 * Wraps each outcome of the card-reader registration request in a SendCardReaderDataOutputData for
 * the handler kept by the base class. Success and server error carry the response's code, its text
 * and the response, differing only in ResultType. An exception yields a code from ExceptionParser,
 * the exception's text and a null response. The handler is typed to
 * SendCardReaderDataInRegistrationResponse, so the output's response slot has that type.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendCardReaderDataInRegistrationResponse, SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse>> {

    public SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(final SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> sendCardReaderDataHandler) {
        super(sendCardReaderDataHandler);
    }

    @Override
    public void onSuccess(final SendCardReaderDataInRegistrationResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL,
                response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(final SendCardReaderDataInRegistrationResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR,
                response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(final MappedException mappedException) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

    /**
     * Repeat notifications are overridden to do nothing, so a repeat notice sends nothing to the
     * handler.
     */
    @Override
    public void onRepeat(int repeatRequestCount) {
    }

}
