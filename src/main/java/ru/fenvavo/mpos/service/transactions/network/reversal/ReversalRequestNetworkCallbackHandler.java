/*
 * Maps the outcome of a reversal registration call into a TransactionOutputData for the online
 * transaction handler given at construction, using ResultType SUCCESSFUL, WITH_ERROR or
 * WITH_EXCEPTION.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

public class ReversalRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<ReversalResponse, OnlineTransactionResponseHandler> {

    public ReversalRequestNetworkCallbackHandler(OnlineTransactionResponseHandler onceInitializedListener) {
        super(onceInitializedListener);
    }

    @Override
    public void onSuccess(ReversalResponse response) {
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ReversalResponse response) {
        // A server-reported failure keeps the result code and the server's result string alongside
        // the response.
        handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // Exceptions have no response body, so ExceptionParser derives the code from the
        // MappedException and the response is null.
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),exception.getResultString(), null));
    }

    /**
     * Returns an empty string when line is null or empty. line43 is appended only when line is
     * present: line "A" with line43 "B" gives ", Host answer: A: B", and line "A" with an empty
     * line43 gives ", Host answer: A".
     */
    private String createHostAnswer(String line, String line43) {
        String answerStr = "";
        if (line != null && !line.isEmpty()) {
            answerStr = ", Host answer: "+line;
            if (line43 != null && !line43.isEmpty()) {
                answerStr = answerStr + ": "+line43;
            }
        }
        return answerStr;
    }
}
