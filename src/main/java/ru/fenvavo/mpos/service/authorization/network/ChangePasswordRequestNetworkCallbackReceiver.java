/*
 * Turns each network outcome of a password change into a ChangePasswordOutputData and passes it to
 * the handler held by BaseNetworkRequestCallbackReceiver. Success and server error differ only in
 * the ResultType tag, and both carry the response's code, its text and the response itself. An
 * exception carries a code derived by ExceptionParser and no response.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ChangePasswordInternalHandler;
import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ChangePasswordRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ChangePasswordResponse, ChangePasswordInternalHandler> {

    public ChangePasswordRequestNetworkCallbackReceiver(final ChangePasswordInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(final ChangePasswordResponse changePasswordResponse) {
        final ChangePasswordOutputData outputData = new ChangePasswordOutputData(ResultType.SUCCESSFUL,
                changePasswordResponse.getResultCode(), changePasswordResponse.getResultString(), changePasswordResponse);

        handler.onResult(outputData);
    }

    @Override
    public void onError(final ChangePasswordResponse changePasswordResponse) {
        final ChangePasswordOutputData outputData = new ChangePasswordOutputData(ResultType.WITH_ERROR,
                changePasswordResponse.getResultCode(), changePasswordResponse.getResultString(), changePasswordResponse);

        handler.onResult(outputData);
    }

    @Override
    public void onException(final MappedException mappedException) {
        // No response object exists on this path, so the result code comes from parsing the
        // MappedException and the response slot is null. Consumers must not expect a response when
        // the result is WITH_EXCEPTION.
        final ChangePasswordOutputData outputData = new ChangePasswordOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null);

        handler.onResult(outputData);
    }

}
