/*
 * Wraps each outcome of the merchant-users request in a GetMerchantUsersOutputData for the
 * handler. Success carries the response and its result code, and a server error also carries the
 * result text. An exception carries a parsed code and message but no response.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class GetMerchantUsersRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetMerchantUsersResponse, GetMerchantUsersInternalHandler> {

    public GetMerchantUsersRequestNetworkCallbackReceiver(final GetMerchantUsersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(final GetMerchantUsersResponse response) {
        // Unlike the error path, success passes null for the result text, so a consumer reading
        // the message on SUCCESSFUL gets null even if the server sent one.
        handler.onResult(new GetMerchantUsersOutputData(ResultType.SUCCESSFUL,
                response.getResultCode(), null, response));
    }

    @Override
    public void onError(final GetMerchantUsersResponse response) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_ERROR,
                response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(final MappedException mappedException) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

}
