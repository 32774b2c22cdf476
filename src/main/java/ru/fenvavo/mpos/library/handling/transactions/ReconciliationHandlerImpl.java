/*
 * Reacts to a finished reconciliation operation by starting the card reader lookup for a
 * transaction. handle builds a new GetCardReaderForTransactionHandlerImpl from the same callback,
 * dispatcher, holder and client it was given and passes it to the dispatcher, so the rest of the
 * flow goes on in that handler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ReconciliationHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;

/**
 * Holds its dependencies only to pass them on; it keeps no state of its own between calls.
 */
public class ReconciliationHandlerImpl implements ReconciliationHandler {

    private final ReconciliationCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ReconciliationHandlerImpl(ReconciliationCallbackHandler callbackHandler
            , ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
                                     M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;

    }

    /**
     * The result is not read: the reader lookup starts whatever its result type, so a failed
     * reconciliation still proceeds to getting a card reader.
     */
    @Override
    public void handle(ReconciliationOperationResult result) {
        // A fresh handler is made on each call, sharing this object's holder and client.
        GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandler = new GetCardReaderForTransactionHandlerImpl
                (callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }

}
