/*
 * Starts registration by passing the RegisterHandler to ServiceDispatcher.register without request
 * data, and accepts any RegisterCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RegisterHandler;

public class RegisterCommand implements Command<RegisterHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public RegisterCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(RegisterHandler handler) {
        serviceDispatcher.register(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Registration fields are not checked here, because SendRegisterDataCommand tests the
        // login, password and card reader values separately.
        return handler instanceof RegisterCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
