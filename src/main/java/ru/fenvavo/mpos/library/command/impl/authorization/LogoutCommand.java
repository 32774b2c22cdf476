/*
 * Logs out by handing the LogOutHandler to ServiceDispatcher.logOut, reading nothing from a
 * holder, and is executable for any LogOutCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.LogOutHandler;

public class LogoutCommand implements Command<LogOutHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public LogoutCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(LogOutHandler handler) {
        serviceDispatcher.logOut(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only the handler type decides, so logout never waits on holder data.
        return handler instanceof LogOutCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
