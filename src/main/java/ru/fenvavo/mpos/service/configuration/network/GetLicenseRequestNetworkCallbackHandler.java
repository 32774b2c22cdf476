/*
 * Maps license request callbacks to GetLicenseOutputData for the handler kept by the base
 * receiver, and attaches a result code to every outcome.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.GetLicenseOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class GetLicenseRequestNetworkCallbackHandler
        extends BaseNetworkRequestCallbackReceiver<GetLicenseResponse, GetLicenseInternalHandler> {

    public GetLicenseRequestNetworkCallbackHandler(GetLicenseInternalHandler internalHandler) {
        super(internalHandler);
    }

    @Override
    public void onSuccess(GetLicenseResponse data) {
        // On success the server result code is passed and the description is null.
        handler.onResult(new GetLicenseOutputData(ResultType.SUCCESSFUL, data.getResultCode(), null, data));
    }

    @Override
    public void onError(GetLicenseResponse data) {
        // On error both the server code and its text are passed, along with the response.
        handler.onResult(new GetLicenseOutputData(ResultType.WITH_ERROR, data.getResultCode(), data.getResultString(), data));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response exists here; ExceptionParser derives the code from the mapped exception, and
        // the exception's text becomes the description.
        handler.onResult(
                new GetLicenseOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(mappedException), mappedException.getResultString(), null));
    }

}
