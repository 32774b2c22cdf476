/*
 * Continues a card operation once the service has answered the amount step. The handler asks the
 * ServiceDispatcher to find a card reader and routes that answer to the injected
 * GetCardReaderForTransactionHandler. It holds no state beyond these two collaborators.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * Amount step for card operations: once the amount is set, the card reader is looked for; the
 * transaction starts when the reader is connected.
 */
public class SetTransactionAmountInCardOperationHandlerImpl implements SetTransactionAmountHandler {

    private final ServiceDispatcher serviceDispatcher;
    /**
     * Receives the reader-search answer and decides the next step, so this class never starts the
     * transaction itself.
     */
    private final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler;

    public SetTransactionAmountInCardOperationHandlerImpl(final ServiceDispatcher serviceDispatcher,
                                                          final GetCardReaderForTransactionHandler
                                                                  getCardReaderForTransactionHandler) {
        this.serviceDispatcher = serviceDispatcher;
        this.getCardReaderForTransactionHandler = getCardReaderForTransactionHandler;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The amount result is not inspected, so the reader search follows every answer; the cash
        // variant starts the transaction here instead.
        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }
}
