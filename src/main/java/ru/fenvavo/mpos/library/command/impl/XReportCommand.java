/*
 * Command that starts an X report by calling the service dispatcher with the transactions-list
 * handler, which the dispatcher is given to report to. It is eligible only for an
 * XReportCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;

/**
 * Class. Implements Command interface.
 * Purpose: Execute XReport command.
 */

public class XReportCommand implements Command<GetTransactionsListHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public XReportCommand(ServiceDispatcher serviceDispatcher,
                          ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionsListHandler handler) {
        // The handler is passed straight through, and this command builds no result of its own.
        serviceDispatcher.xReport(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return (handler instanceof XReportCallbackHandler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
