/*
 * Starts terminal key loading by first obtaining a card reader. handle ignores the incoming result
 * and gives ServiceDispatcher a fresh GetCardReaderHandlerImpl wired with the key-loading
 * callback, the dispatcher, the shared ProcessDataHolder and the client interface. The
 * serial-number and bar-code start handlers use the same wiring; only the callback type differs,
 * and that callback is the one later steps report to.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Implementation which used when we work with loading terminal keys.
 */
public class StartLoadingTerminalKeysHandlerImpl implements StartLoadingTerminalKeysHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartLoadingTerminalKeysHandlerImpl(LoadTerminalKeysCallbackHandler callbackHandler,
                                               ServiceDispatcher serviceDispatcher,
                                               ProcessDataHolder processDataHolder,
                                               M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // The incoming result is not checked, so any call leads to a card-reader request with a
        // newly built handler.
        GetCardReaderHandlerImpl getCardReaderHandler =
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderHandler);
    }

}
