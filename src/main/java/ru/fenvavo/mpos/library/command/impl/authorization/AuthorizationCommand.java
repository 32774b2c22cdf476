/*
 * Delegates authorization by handing the AuthorizationHandler to ServiceDispatcher.authorize,
 * reading no ProcessDataHolder data, and is executable for any AuthorizationCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;

public class AuthorizationCommand implements Command<AuthorizationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public AuthorizationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(AuthorizationHandler handler) {
        serviceDispatcher.authorize(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // The type check is the only condition, so no earlier step has to fill any holder field
        // before this command qualifies.
        return handler instanceof AuthorizationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
