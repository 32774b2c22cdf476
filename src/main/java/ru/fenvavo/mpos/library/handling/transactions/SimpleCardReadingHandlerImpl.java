/*
 * Continues a card-reading operation after the preceding step reports back, by asking the
 * ServiceDispatcher for a card reader. The incoming result is not examined. The outcome of the
 * reader lookup goes to a GetCardReaderForTransactionHandlerImpl built from this handler's
 * callback, dispatcher, holder and client.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CardReadingHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class SimpleCardReadingHandlerImpl implements CardReadingHandler {

    private final CardReadingCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SimpleCardReadingHandlerImpl(final CardReadingCallbackHandler callbackHandler,
                                        final ServiceDispatcher serviceDispatcher,
                                        final ProcessDataHolder processDataHolder,
                                        final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // A fresh reader handler is built on each call, so every handle call issues its own reader
        // request with its own handler instance.
        GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandler =
                new GetCardReaderForTransactionHandlerImpl(callbackHandler, serviceDispatcher,
                        processDataHolder, m4BankMposClientInterface);

        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }
}
