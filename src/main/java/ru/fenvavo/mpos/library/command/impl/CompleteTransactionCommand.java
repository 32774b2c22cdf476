/*
 * Asks the service dispatcher to complete the current transaction.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CompleteTransactionHandler;

/**
 * Command implementation to start complete transaction process
 *
 * @see ServiceDispatcher
 */
public class CompleteTransactionCommand implements Command<CompleteTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public CompleteTransactionCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(CompleteTransactionHandler handler) {
        // The handler argument is not given to the dispatcher; completeTransaction takes no
        // arguments.
        serviceDispatcher.completeTransaction();
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Returns true for every callback handler, null included.
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
