/*
 * Forwards the outcome of a licence request to the public handler, pulling the licence out of the
 * server response when one exists.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.GetLicenseOutputData;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * Passes the licence got from the server (null when there is no answer) to the handler.
 */
public class GetLicenseInternalHandlerImpl implements GetLicenseInternalHandler {

    private final GetLicenseHandler handler;

    public GetLicenseInternalHandlerImpl(GetLicenseHandler handler) {
        this.handler = handler;
    }

    /**
     * The response getter is called twice. When it returns null, the result still carries the
     * result type and description with a null licence, so a handler cannot rely on the licence
     * being set.
     */
    @Override
    public void onResult(GetLicenseOutputData outputData) {
        handler.handle(new GetLicenseResult(outputData.getResultType(), outputData.getDescription(),
                outputData.getResponse() != null ? outputData.getResponse().getLicense() : null));
    }

    /**
     * Repeats are not forwarded.
     */
    @Override
    public void onRepeat(int numberOfAttempts) {
    }
}
