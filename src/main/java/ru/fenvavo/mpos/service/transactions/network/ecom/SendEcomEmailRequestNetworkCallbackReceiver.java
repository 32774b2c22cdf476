/*
 * Turns the outcome of the SendEcomEmail network call into a SendEcomEmailOutputData and passes it
 * to the handler given to the base constructor. Each callback builds one output tagged SUCCESSFUL,
 * WITH_ERROR or WITH_EXCEPTION.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;

public class SendEcomEmailRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendEcomEmailResponse, SendEcomEmailResponseHandler> {

    public SendEcomEmailRequestNetworkCallbackReceiver(SendEcomEmailResponseHandler handler) {
        super(handler);
    }

    /**
     * Success carries no message text, only the server's result code and the response.
     */
    @Override
    public void onSuccess(SendEcomEmailResponse response) {
        handler.onResult(
                new SendEcomEmailOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultCode(),
                        null,
                        response));
    }

    /**
     * The message joins code and text, so code 12 with text "Denied" gives "12: Denied", and the
     * response is still attached.
     */
    @Override
    public void onError(SendEcomEmailResponse response) {
        String resultString = response.getResultCode() + ": " + response.getResultString();
        handler.onResult(
                new SendEcomEmailOutputData(
                        ResultType.WITH_ERROR,
                        response.getResultCode(),
                        resultString,
                        response));
    }

    /**
     * No response exists here, so the output carries null and a result code that ExceptionParser
     * derives from the mapped exception.
     */
    @Override
    public void onException(MappedException mappedException) {
        handler.onResult(
                new SendEcomEmailOutputData(
                        ResultType.WITH_EXCEPTION,
                        new ExceptionParser().parseResultCode(mappedException),
                        mappedException.getResultString(),
                        null));
    }
}
