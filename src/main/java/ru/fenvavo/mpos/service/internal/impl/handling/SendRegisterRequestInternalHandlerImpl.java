/*
 * Turns the output of a register request into a SendRegisterRequestResult for the caller's
 * handler. It copies the result type and description, plus the status and request code when a
 * response is present. It implements the internal handler interface directly and keeps its own
 * reference to the caller's handler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

public class SendRegisterRequestInternalHandlerImpl implements SendRegisterRequestInternalHandler {

    /**
     * The caller's handler, which receives exactly one result per onResult call.
     */
    private final SendRegisterRequestHandler handler;

    private final ConfigurationModule configurationModule;

    private final DynamicDataHolder dynamicDataHolder;

    public SendRegisterRequestInternalHandlerImpl(SendRegisterRequestHandler handler,
                                                  ConfigurationModule configurationModule,
                                                  DynamicDataHolder dynamicDataHolder) {
        this.handler = handler;
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(SendRegisterRequestOutputData sendRegisterRequestOutputData) {

        // The branch depends on whether a response exists, not on the result type, so a
        // non-successful result that still has a response passes its status and request code on.
        if (sendRegisterRequestOutputData.getResponse() != null) {
            handler.handle(new SendRegisterRequestResult(
                    sendRegisterRequestOutputData.getResultType(),
                    sendRegisterRequestOutputData.getDescription(),
                    sendRegisterRequestOutputData.getResponse().getStatus(),
                    sendRegisterRequestOutputData.getResponse().getRequestCode()));
        } else {
            // Without a response, the status and request code are reported as null while the
            // result type and description are still forwarded.
            handler.handle(new SendRegisterRequestResult(
                    sendRegisterRequestOutputData.getResultType(),
                    sendRegisterRequestOutputData.getDescription(),
                    null,
                    null));
        }

    }
}
