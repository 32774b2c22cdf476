/*
 * First step of reading the device serial number. Whatever result starts the flow, handle ignores
 * its contents and asks ServiceDispatcher for the card reader to use. It passes a new
 * GetCardReaderHandlerImpl built from the serial-number callback, the dispatcher, the shared
 * ProcessDataHolder and the client interface. Card reader selection and the steps after it are
 * then driven by that handler.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartGetSNHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Implementation which used when we work with get serial number of device. This handle requests the card reader to use.
 */
public class StartGetSNHandlerImpl implements StartGetSNHandler {

    private final GetSerialNumberCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartGetSNHandlerImpl(GetSerialNumberCallbackHandler callbackHandler,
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
        // A new handler is built on each call, so each start request gets its own card-reader
        // lookup while sharing the same holder and callback.
        GetCardReaderHandlerImpl getCardReaderHandler =
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderHandler);
    }
}
