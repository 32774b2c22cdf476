/*
 * Starts a connection check by forwarding the handler to the service dispatcher, which produces
 * the result and delivers it through that handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;

/**
 * Command implementation to start check connection process
 *
 * @see ServiceDispatcher
 */
public class CheckConnectionCommand implements Command<CheckConnectionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public CheckConnectionCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(CheckConnectionHandler handler) {
        serviceDispatcher.checkConnection(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Accepts only check-connection callback handlers; null or any other type gives false.
        return handler instanceof CheckConnectionCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Always reports itself as required.
        return true;
    }
}
