/*
 * Maps each outcome of a reconciliation registration call to a RegisterTransactionOutputData typed
 * on ReconciliationRegisterResponse and passes it to the internal handler. The argument order is
 * result type, message, response, result code, which differs from the resend-receipt output.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;

public class ReconciliationRegisterRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    public ReconciliationRegisterRequestNetworkCallbackReceiver(InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> reconciliationRegisterTransactionDataOutputHandler) {
        super(reconciliationRegisterTransactionDataOutputHandler);
    }


    @Override
    public void onSuccess(ReconciliationRegisterResponse networkResponse) {
        // Success carries the response and its result code, with no message.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.SUCCESSFUL, null, networkResponse, networkResponse.getResultCode()));
    }

    @Override
    public void onError(ReconciliationRegisterResponse networkResponse) {
        // On error the response body stays attached, together with its result string and result
        // code.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_ERROR, networkResponse.getResultString(), networkResponse, networkResponse.getResultCode()));
    }

    @Override
    public void onException(MappedException mappedException) {
        // The type argument is written out here while the response slot holds null. The code is
        // derived from the mapped exception by a new ExceptionParser.
        handler.onResult(new RegisterTransactionOutputData<ReconciliationRegisterResponse>(ResultType.WITH_EXCEPTION, mappedException.getResultString(), null, new ExceptionParser().parseResultCode(mappedException)));
    }
}
