/*
 * Turns the outcome of a transaction status request into a StatusOutputData for the handler given
 * at construction, tagging it as success, server error or mapped exception. Each callback does
 * nothing when the handler is null, so a receiver built without a handler drops the result.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;
import ru.fenvavo.mpos.service.transactions.network.card.host.StatusResponse;

public class TransactionStatusRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<StatusResponse, TransactionStatusInternalCallbackHandler> {

    public TransactionStatusRequestNetworkCallbackReceiver(TransactionStatusInternalCallbackHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(StatusResponse data) {
        if (handler != null) {
            // StatusOutputData takes the result code before the message, the reverse of
            // RegisterTransactionOutputData's order. Success passes no message.
            handler.onResult(new StatusOutputData(ResultType.SUCCESSFUL, data.getResultCode(), null, data));
        }
    }

    @Override
    public void onError(StatusResponse error) {
        if (handler != null) {
            handler.onResult(new StatusOutputData(ResultType.WITH_ERROR, error.getResultCode(), error.getResultString(), error));
        }
    }

    @Override
    public void onException(MappedException e) {
        if (handler != null) {
            ExceptionParser parser = new ExceptionParser();
            // With no response body, the result code comes from ExceptionParser and the data slot
            // is null.
            handler.onResult(new StatusOutputData(ResultType.WITH_EXCEPTION, parser.parseResultCode(e), e.getResultString(), null));
        }
    }
}
