/*
 * Finishes the amount step of a cash operation by starting the transaction at once, with no reader
 * search. TransactionDataCollector builds the transaction data from what ProcessDataHolder holds
 * at the moment handle runs. A new TransactionFlowHandlerImpl receives the dispatcher's answers,
 * built from the same callback, holder and client interface given to this class.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * Amount step for cash: no reader is involved, the transaction starts at once from the process
 * data.
 */
public class SetTransactionAmountInCashOperationHandlerImpl implements SetTransactionAmountHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    /**
     * Read when handle runs rather than at construction, so values set in earlier steps after this
     * handler was created are still picked up.
     */
    private final ProcessDataHolder processDataHolder;
    /**
     * Not used here directly; only passed on to the flow handler.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionAmountInCashOperationHandlerImpl(final TransactionFlowCallbackHandler
                                                                  callbackHandler,
                                                          final ServiceDispatcher serviceDispatcher,
                                                          final ProcessDataHolder processDataHolder,
                                                          final M4BankMposClientInterface
                                                                  m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The result is not checked, and a new flow handler is made on each call; the holder it
        // gets is the same instance the collector just read.
        serviceDispatcher.performTransaction(new TransactionDataCollector().
                        collectDataForTransaction(processDataHolder),
                new TransactionFlowHandlerImpl(callbackHandler, processDataHolder,
                        m4BankMposClientInterface));
    }
}
