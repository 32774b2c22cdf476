/*
 * Maps the outcome of the transaction details call onto GetTransactionDetailsOutputData for the
 * session handler. There is one onResult call per callback, tagged SUCCESSFUL, WITH_ERROR or
 * WITH_EXCEPTION. Server answers keep their response and result code. Exceptions get a code from
 * ExceptionParser and no response.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

public class GetTransactionDetailsRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetTransactionDetailsResponse,
        SessionInternalHandler<GetTransactionDetailsOutputData>> {

    public GetTransactionDetailsRequestNetworkCallbackReceiver(final SessionInternalHandler<GetTransactionDetailsOutputData> handler) {
        super(handler);
    }

    /**
     * Success: the result code comes from the response, the message is null, and the response is
     * attached so the caller can read the Trn.
     */
    @Override
    public void onSuccess(final GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.SUCCESSFUL,
                                                             response.getResultCode(),
                                                             null,
                                                             response));
    }

    /**
     * Server-reported error: the response's result code and result string are both passed through,
     * along with the response object.
     */
    @Override
    public void onError(final GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_ERROR,
                                                             response.getResultCode(),
                                                             response.getResultString(),
                                                             response));
    }

    /**
     * No response exists, so that slot is null. The result code is parsed from the exception by a
     * new ExceptionParser, and the message is the exception's result string.
     */
    @Override
    public void onException(final MappedException e) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_EXCEPTION,
                                                             new ExceptionParser().parseResultCode(e),
                                                             e.getResultString(),
                                                             null));
    }

}
