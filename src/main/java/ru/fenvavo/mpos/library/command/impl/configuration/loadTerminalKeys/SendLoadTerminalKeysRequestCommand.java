/*
 * Asks the service side for terminal keys of a given type. On execute, the card reader serial
 * number is read from the process data holder and the reader type from the CurrentReaderHolder
 * singleton. Both then go, with the key type and the handler, to
 * ServiceDispatcher.sendLoadTerminalKeysRequest. The command shares the
 * LoadTerminalKeysCallbackHandler gate with the other key-loading commands and is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class SendLoadTerminalKeysRequestCommand implements Command<SendLoadTerminalKeysRequestHandler> {

    private final ProcessDataHolder processDataHolder;

    private final ServiceDispatcher serviceDispatcher;

    private final TerminalKeyType terminalKeyType;

    public SendLoadTerminalKeysRequestCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, TerminalKeyType terminalKeyType){
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyType = terminalKeyType;
    }

    @Override
    public void execute(SendLoadTerminalKeysRequestHandler handler) {
        // Both values are read when execute runs, so they reflect the state of the two holders at
        // that time rather than at construction.
        String cardReaderSerialNumber = this.processDataHolder.getCardReaderSerialNumber();
        String cardReaderType = CurrentReaderHolder.getInstance().getCardReaderType();
        serviceDispatcher.sendLoadTerminalKeysRequest(terminalKeyType, cardReaderSerialNumber, cardReaderType, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
