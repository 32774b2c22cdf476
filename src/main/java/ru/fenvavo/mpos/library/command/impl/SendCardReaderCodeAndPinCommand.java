/*
 * Holds the dispatcher and the process data that its subclasses use to send their request. The
 * fields are final and protected, so subclasses read them directly and cannot replace them.
 * isRequired returns true for every subclass unless one overrides it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

/**
 * Common part of the commands that send the card reader code and PIN kept in the process data;
 * the registration and add-reader variants differ in the request they send.
 */
public abstract class SendCardReaderCodeAndPinCommand implements Command<SendCardReaderDataHandler> {

    protected final ServiceDispatcher serviceDispatcher;
    protected final ProcessDataHolder processDataHolder;

    public SendCardReaderCodeAndPinCommand(ServiceDispatcher serviceDispatcher,
                                           ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
