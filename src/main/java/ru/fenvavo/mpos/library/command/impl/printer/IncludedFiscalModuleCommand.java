/*
 * Wraps a fiscal-module check as an optional command. execute passes the receipt-printing handler
 * to the dispatcher's checkFiscalModule. canBeExecuted accepts a handler only when it is a
 * PrintingCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.printer;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

public class IncludedFiscalModuleCommand implements Command<PrintReceiptTransactionHandler> {

    /**
     * Protected and final, so subclasses and package classes share the one dispatcher set in the
     * constructor.
     */
    protected final ServiceDispatcher serviceDispatcher;

    public IncludedFiscalModuleCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        serviceDispatcher.checkFiscalModule(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Tests against the raw interface, so a PrintingCallbackHandler with any type arguments
        // passes.
        return handler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
