/*
 * Turns the three outcomes of a payment confirm call into a TransactionOperationConfirmOutputData
 * passed to the ConfirmResponseHandler. Success and error keep the response, while an exception
 * keeps none. Each callback calls handler.onResult once and logs its own name through Timber.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.TransactionOperationConfirmOutputData;

import timber.log.Timber;

public class PaymentConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PaymentConfirmResponse, ConfirmResponseHandler> {

    /**
     * When true, an error result is reported without the response's result code, leaving only the
     * result string.
     */
    private final boolean hostReader;

    public PaymentConfirmRequestNetworkCallbackReceiver(ConfirmResponseHandler handler, boolean hostReader) {
        super(handler);
        this.hostReader = hostReader;
    }

    @Override
    public void onSuccess(PaymentConfirmResponse response) {
        Timber.d("onSuccess");
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(PaymentConfirmResponse response) {
        Timber.d("onError");
        if(!hostReader){
            handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
        } else {
            handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, null, response.getResultString(), response));
        }
    }

    @Override
    public void onException(MappedException e) {
        Timber.d("onException");
        // No response exists on this path, so ExceptionParser derives the result code from the
        // exception and the output's response is null.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

}
