/*
 * Tied to sending an e-commerce email: the command stores a ServiceDispatcher and a
 * ProcessDataHolder, accepts only a SendEcomEmailCallbackHandler and reports itself as required.
 */
package ru.fenvavo.mpos.library.command.impl.ecom;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SendEcomEmailCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendEcomEmailHandler;

public class SendEcomEmailCommand implements Command<SendEcomEmailHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendEcomEmailCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only a SendEcomEmailCallbackHandler passes; a null handler or any other handler type
        // gives false.
        return handler instanceof SendEcomEmailCallbackHandler;
    }

    @Override
    public void execute(SendEcomEmailHandler handler) {
    }

    /**
     * The result is a constant true, so every instance counts as required and no field affects it.
     */
    @Override
    public boolean isRequired() {
        return true;
    }
}
