/*
 * Passes an ActivationHandler straight to ServiceDispatcher.activate without building any request
 * of its own, and is executable for any ActivationCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ActivationHandler;

public class ActivationCommand implements Command<ActivationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ActivationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationHandler handler) {
        serviceDispatcher.activate(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // The activation step commands accept this same handler type but also check holder fields,
        // while this command checks only the type.
        return handler instanceof ActivationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
