/*
 * Maps the result of a refund confirm call onto the ConfirmResponseHandler with one onResult call
 * per callback. Success passes the result code, error adds the result string, and both keep the
 * response. Unlike the payment receiver there is no host reader case, so errors always carry the
 * result code.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.TransactionOperationConfirmOutputData;

public class RefundConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RefundConfirmResponse, ConfirmResponseHandler> {

    public RefundConfirmRequestNetworkCallbackReceiver(ConfirmResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(RefundConfirmResponse response) {
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(RefundConfirmResponse response) {
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // With no response available, the code comes from ExceptionParser and the response slot is
        // null.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

}
