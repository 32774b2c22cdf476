/*
 * Finishes a card reader operation by passing the service dispatcher the device currently chosen
 * in the shared process data holder together with the handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;

/**
 * Command implementation to start complete card reader operation
 *
 * @see ServiceDispatcher
 */
public class CompleteCardReaderOperationCommand implements Command<CompleteCardReaderOperationHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CompleteCardReaderOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CompleteCardReaderOperationHandler handler) {
        // The device is looked up at execution time, so the device held when the command runs is
        // the one used, not the one held when it was built.
        serviceDispatcher.completeCardReaderOperation(processDataHolder.getDeviceToUse(), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Returns true for every callback handler, null included, so this command matches any
        // handler.
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
