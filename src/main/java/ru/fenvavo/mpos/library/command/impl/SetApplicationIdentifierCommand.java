/*
 * Forwards the application identifier chosen in the shared process data to the service dispatcher.
 * It accepts any callback handler and is mandatory, so it is offered in every flow that checks it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class SetApplicationIdentifierCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetApplicationIdentifierCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        ApplicationIdConv applicationIdentifier = processDataHolder.getApplicationIdentifier();
        if (applicationIdentifier != null) {
            serviceDispatcher.setApplicationIdentifier(applicationIdentifier);
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
