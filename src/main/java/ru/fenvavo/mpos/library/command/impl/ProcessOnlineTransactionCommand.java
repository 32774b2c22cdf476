/*
 * Starts online processing of the current transaction through the service dispatcher when the
 * shared process data holder marks a send as pending. The handler passed to execute is not used;
 * the dispatcher receives only the holder's skip-complete setting.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

public class ProcessOnlineTransactionCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ProcessOnlineTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // The pending flag is reset to null before the dispatcher is called, so it is already
        // cleared when processing starts.
        processDataHolder.setWaitForSendTransactionOnline(null);
        serviceDispatcher.processOnlineTransaction(processDataHolder.getSkipCompleteTransaction());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Both the handler type and the holder's wait-for-send flag gate the command.
        return handler instanceof TransactionFlowCallbackHandler
                && processDataHolder.getWaitForSendTransactionOnline();
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
