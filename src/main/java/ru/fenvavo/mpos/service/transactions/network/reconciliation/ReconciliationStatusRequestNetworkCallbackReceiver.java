/*
 * Delivers each reconciliation status outcome to a ConfirmInternalHandler as a ConfirmOutputData
 * typed on ReconciliationStatusResponse. It uses the same argument order as the registration
 * receiver: result type, message, response, result code.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class ReconciliationStatusRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ReconciliationStatusResponse, ConfirmInternalHandler<ReconciliationStatusResponse>> {

    public ReconciliationStatusRequestNetworkCallbackReceiver(ConfirmInternalHandler<ReconciliationStatusResponse> confirmTransactionDataOutputHandler) {
        super(confirmTransactionDataOutputHandler);
    }

    @Override
    public void onSuccess(ReconciliationStatusResponse networkResponse) {
        // Success passes the response, which holds the new transaction and operational day
        // numbers, along with its result code.
        handler.onResult(new ConfirmOutputData<>(ResultType.SUCCESSFUL, null, networkResponse, networkResponse.getResultCode()));
    }

    @Override
    public void onError(ReconciliationStatusResponse networkResponse) {
        // On error the server's result string becomes the message, and the response is still
        // attached.
        handler.onResult(new ConfirmOutputData<>(ResultType.WITH_ERROR, networkResponse.getResultString(), networkResponse, networkResponse.getResultCode()));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response exists after an exception, so that slot is null, and the code is derived
        // from the mapped exception.
        handler.onResult(new ConfirmOutputData<ReconciliationStatusResponse>(ResultType.WITH_EXCEPTION, mappedException.getResultString(), null, new ExceptionParser().parseResultCode(mappedException)));
    }
}
