/*
 * Starts a bar-code scan by first getting the card reader. handle disregards the incoming result
 * and asks ServiceDispatcher for a transaction card reader through a new GetCardReaderHandlerImpl.
 * That handler carries the scan callback, the dispatcher, the shared ProcessDataHolder and the
 * client interface, so the steps after reader selection report to the bar-code scan caller.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartScanningBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Implementation which used when we work with scanning of bar code by device. This handle requests the card reader to use.
 */
public class StartScanningBarCodeHandlerImpl implements StartScanningBarCodeHandler {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    /**
     * Passed unchanged to GetCardReaderHandlerImpl, whose callbacks then reach the bar-code scan
     * caller.
     */
    private ScanBarCodeCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartScanningBarCodeHandlerImpl(ScanBarCodeCallbackHandler callbackHandler,
                                                 ServiceDispatcher serviceDispatcher,
                                                 ProcessDataHolder processDataHolder,
                                                 M4BankMposClientInterface m4BankMposClientInterface) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // A new handler is built on every call. The type of the incoming result is not checked, so
        // any start result triggers the card-reader request.
        GetCardReaderHandlerImpl getCardReaderHandler =
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderHandler);
    }
}
