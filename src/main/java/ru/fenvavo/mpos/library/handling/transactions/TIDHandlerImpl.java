/*
 * Begins a terminal-ID operation once the service returns its TIDOperationResult, by requesting a
 * card reader from the ServiceDispatcher. The result itself is not read. The reader lookup reports
 * to a GetCardReaderForTransactionHandlerImpl, which is given the TID callback plus the shared
 * dispatcher, holder and client.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.TIDHandler;
import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;

public class TIDHandlerImpl implements TIDHandler {

    private final TIDCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public TIDHandlerImpl(final TIDCallbackHandler callbackHandler,
                          final ServiceDispatcher serviceDispatcher,
                          final ProcessDataHolder processDataHolder,
                          final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(TIDOperationResult result) {
        // Built anew on each call, so repeated handle calls issue repeated reader requests. The
        // callback, holder and client objects are shared with it by reference.
        GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandler =
                new GetCardReaderForTransactionHandlerImpl(callbackHandler, serviceDispatcher,
                        processDataHolder, m4BankMposClientInterface);

        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }
}
