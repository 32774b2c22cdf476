/*
 * Turns each outcome of a resend-receipt call into a ResendReceiptOutputData and hands it to the
 * session handler kept by the base receiver. Every path supplies a result code, taken from the
 * response or, after an exception, derived from the exception.
 */
package ru.fenvavo.mpos.service.transactions.network.receipt;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

public class ResendReceiptRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ResendReceiptResponse, SessionInternalHandler<ResendReceiptOutputData>> {

    public ResendReceiptRequestNetworkCallbackReceiver(SessionInternalHandler<ResendReceiptOutputData> resendReceiptDataOutputHandler) {
        super(resendReceiptDataOutputHandler);
    }

    @Override
    public void onSuccess(ResendReceiptResponse networkResponse) {
        // The argument order is result type, code, message, response, and success has no message.
        handler.onResult(new ResendReceiptOutputData(ResultType.SUCCESSFUL, networkResponse.getResultCode(), null, networkResponse));
    }

    @Override
    public void onError(ResendReceiptResponse networkResponse) {
        // On error the output keeps the server result code, its result string and the response
        // body.
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_ERROR, networkResponse.getResultCode(), networkResponse.getResultString(), networkResponse));
    }

    @Override
    public void onException(MappedException mappedException) {
        // A new ExceptionParser derives the code from the mapped exception. The response slot is
        // null because no response was received.
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }
}
