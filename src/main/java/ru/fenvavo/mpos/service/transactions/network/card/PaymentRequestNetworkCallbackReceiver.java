/*
 * Turns the outcome of a payment registration call into a TransactionOutputData and passes it to
 * the OnlineTransactionResponseHandler given at construction. Success, server-side failure and
 * exceptions arrive through the three overridden callbacks. Each callback calls handler.onResult
 * exactly once.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultHostCode;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

public class PaymentRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PaymentResponse, OnlineTransactionResponseHandler> {

    public PaymentRequestNetworkCallbackReceiver(OnlineTransactionResponseHandler onlineTransactionResponseHandler) {
        super(onlineTransactionResponseHandler);
    }

    @Override
    public void onSuccess(PaymentResponse paymentResponse) {
        // A success carries the response's result code, no message and the full response.
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, paymentResponse.getResultCode(),
                null, paymentResponse));
    }

    @Override
    public void onError(PaymentResponse failResult) {
        // The host result code is checked before the result code. A response that asks to repeat
        // as a contact transaction is therefore reported as such, even when its result code would
        // match DECLINED_BY_HOST or ISSUER_UNAVAILABLE. A code that matches none of the three
        // cases falls through to WITH_ERROR. Every branch passes the response, so the handler can
        // still read its fields.
        if (ResultHostCode.fromStringCode(failResult.getHostResultCode()) == ResultHostCode.REPEAT_ONLY_CONTACT_TRANSACTION) {
            handler.onResult(new TransactionOutputData(ResultType.REPEAT_ONLY_CONTACT_TRANSACTION, failResult.getResultCode(),
                    failResult.getResultString(), failResult));
        } else if (ResultCode.fromStringCode(failResult.getResultCode()) == ResultCode.DECLINED_BY_HOST) {
            handler.onResult(new TransactionOutputData(ResultType.DECLINED_BY_HOST, failResult.getResultCode(),
                    failResult.getResultString(), failResult));
        } else if (ResultCode.fromStringCode(failResult.getResultCode()) == ResultCode.ISSUER_UNAVAILABLE) {
            handler.onResult(new TransactionOutputData(ResultType.ISSUER_UNAVAILABLE, failResult.getResultCode(),
                    failResult.getResultString(), failResult));
        } else {
            handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, failResult.getResultCode(),
                    failResult.getResultString(), failResult));
        }
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response object exists here, so null is passed. ExceptionParser derives the result
        // code from the exception, and the message comes from the exception itself.
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException),
                mappedException.getResultString(), null));
    }

}
