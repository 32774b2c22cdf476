/*
 * Starts adding an additional card reader by passing the given handler straight to the service
 * dispatcher, which reports back through that handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;

/**
 *  Command implementation to start adding additional card reader
 *
 * @see ServiceDispatcher
 */
public class AddAdditionalCardReaderCommand implements Command<AddAdditionalCardReaderHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public AddAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(AddAdditionalCardReaderHandler handler) {
        serviceDispatcher.addAdditionalCardReader(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only add-additional-card-reader callback handlers match this command; any other type
        // gives false, and so does null, because instanceof is false for null.
        return handler instanceof AddAdditionalCardReaderCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Always reports itself as required.
        return true;
    }
}
