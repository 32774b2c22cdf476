/*
 * Turns the result of a refund registration call into a TransactionOutputData for the
 * OnlineTransactionResponseHandler passed to the constructor. Unlike the payment receiver, every
 * error response maps to WITH_ERROR without checking host or result codes.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

/**
 * Обработчик ответа на регистрацию транзакции возврата.
 */
public class RefundRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RefundResponse, OnlineTransactionResponseHandler> {

    /**
     * @param onlineTransactionResponseHandler обработчик результата транзакции
     */
    public RefundRequestNetworkCallbackReceiver(OnlineTransactionResponseHandler onlineTransactionResponseHandler) {
        super(onlineTransactionResponseHandler);
    }

    @Override
    public void onSuccess(RefundResponse refundResponse) {
        // Success passes the response's result code, a null message and the response itself.
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, refundResponse.getResultCode(),
                null, refundResponse));
    }

    @Override
    public void onError(RefundResponse failResult) {
        // The result code and result string are passed through unchanged, along with the response.
        handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, failResult.getResultCode(),
                failResult.getResultString(), failResult));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response is available, so the response slot is null and ExceptionParser supplies the
        // result code.
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException),
                mappedException.getResultString(), null));
    }

    /**
     * Формирует суффикс с ответом хоста; пустая строка, если ответа нет.
     */
    private String createHostAnswer(String code, String message) {
        // Starts empty, so a null or empty code gives an empty suffix. For code "05" and message
        // "Declined" the result is ", Host answer: 05: Declined". With an empty message it is only
        // ", Host answer: 05".
        String answer = "";
        if (code != null && !code.isEmpty()) {
            answer = ", Host answer: " + code;
            // The message is appended only after a code, so a message without a code is dropped.
            if (message != null && !message.isEmpty()) {
                answer = answer + ": " + message;
            }
        }
        return answer;
    }

}
