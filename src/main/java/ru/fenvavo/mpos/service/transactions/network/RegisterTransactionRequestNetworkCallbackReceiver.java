/*
 * Converts the three outcomes of a transaction registration call (success, server-reported error,
 * mapped exception) into a RegisterTransactionOutputData and passes it to the handler given at
 * construction. Error responses are further split by their result code, so the handler can tell
 * host declines and unavailable issuers apart from other errors.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;

public class RegisterTransactionRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    public RegisterTransactionRequestNetworkCallbackReceiver(TransactionRegisterInternalCallbackHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(RegisterTransactionResponse data) {
        // Success carries no message. The response and its own result code are passed along as
        // they are.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.SUCCESSFUL, null, data, data.getResultCode()));
    }

    @Override
    public void onError(RegisterTransactionResponse error) {
        // The string code is converted to a ResultCode separately for each check. The declined
        // case is tested first and returns, so only one result reaches the handler. For example, a
        // code mapping to DECLINED_BY_HOST yields ResultType.DECLINED_BY_HOST with the response's
        // result string.
        if (ResultCode.fromStringCode(error.getResultCode()) == ResultCode.DECLINED_BY_HOST) {
            handler.onResult(new RegisterTransactionOutputData<>(ResultType.DECLINED_BY_HOST, error.getResultString(), error, error.getResultCode()));
            return;
        }

        if (ResultCode.fromStringCode(error.getResultCode()) == ResultCode.ISSUER_UNAVAILABLE) {
            handler.onResult(new RegisterTransactionOutputData<>(ResultType.ISSUER_UNAVAILABLE, error.getResultString(), error, error.getResultCode()));
            return;
        }

        // Every result code that matches neither check falls through to WITH_ERROR.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_ERROR, error.getResultString(), error, error.getResultCode()));
    }

    @Override
    public void onException(MappedException e) {
        ExceptionParser parser = new ExceptionParser();
        // There is no response body, so the data slot is null and the result code is derived from
        // the exception by ExceptionParser.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_EXCEPTION, e.getResultString(), null, parser.parseResultCode(e)));
    }
}
