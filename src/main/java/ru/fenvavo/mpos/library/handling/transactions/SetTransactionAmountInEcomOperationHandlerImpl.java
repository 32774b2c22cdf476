/*
 * Responds to the amount being set for an e-commerce payment by starting the transaction
 * immediately. The result passed in is ignored. The transaction data comes from the shared
 * ProcessDataHolder via a fresh TransactionDataCollector. Progress events are routed through an
 * EcomTransactionFlowHandlerImpl, which receives this handler's callback, holder and client.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

public class SetTransactionAmountInEcomOperationHandlerImpl
        implements SetTransactionAmountHandler {

    /**
     * Passed on to the EcomTransactionFlowHandlerImpl built in handle; this class itself never
     * calls it.
     */
    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionAmountInEcomOperationHandlerImpl(final TransactionFlowCallbackHandler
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
        // Each call builds its own collector and e-commerce flow handler. Repeated calls request
        // separate transactions that all read and update the same ProcessDataHolder.
        serviceDispatcher.performTransaction(new TransactionDataCollector().
                        collectDataForTransaction(processDataHolder),
                new EcomTransactionFlowHandlerImpl(callbackHandler, processDataHolder,
                        m4BankMposClientInterface));
    }
}
