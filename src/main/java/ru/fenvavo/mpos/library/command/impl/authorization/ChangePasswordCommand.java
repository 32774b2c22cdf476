/*
 * Starts a password change by passing the ChangePasswordHandler to
 * ServiceDispatcher.changePassword, with no request data, and accepts any
 * ChangePasswordCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;

public class ChangePasswordCommand implements Command<ChangePasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ChangePasswordCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ChangePasswordHandler handler) {
        serviceDispatcher.changePassword(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // The old and new passwords are not checked here, because SendOldAndNewPasswordsCommand
        // tests those in its own canBeExecuted.
        return handler instanceof ChangePasswordCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
