/*
 * Starts closing the operational day by forwarding the handler to the service dispatcher, which
 * produces the outcome; the command itself keeps no state between runs apart from the references
 * it gets in its constructor.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;

/**
 * Command implementation to start close day process
 *
 * @see ServiceDispatcher
 */
public class CloseDayCommand implements Command<CloseDayHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CloseDayCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CloseDayHandler handler) {
        serviceDispatcher.closeDay(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Matches only close-day callback handlers; null or any other type gives false.
        return handler instanceof CloseDayCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Always reports itself as required.
        return true;
    }
}
