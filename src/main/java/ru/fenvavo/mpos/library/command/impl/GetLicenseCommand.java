/*
 * Requests the terminal license by forwarding the handler to the service dispatcher, which
 * delivers the result through it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;

/**
 * Command implementation to start getting terminal license
 *
 * @see ServiceDispatcher
 */
public class GetLicenseCommand implements Command<GetLicenseHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public GetLicenseCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(GetLicenseHandler handler) {
        serviceDispatcher.getLicense(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Accepts only get-license callback handlers; null or any other type gives false.
        return handler instanceof GetLicenseCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Always reports itself as required.
        return true;
    }
}
