/*
 * Turns the service's first-step answer for a reversal into a short PAN prompt. The result is not
 * read, so every answer leads to the same prompt.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Reversal starts by looking the original payment up: the client is asked for the card's short PAN.
 */
public class ReversalHandlerImpl implements ReversalHandler {

    /**
     * Fixed at construction; every handle call goes to it.
     */
    private final ReversalCallbackHandler callbackHandler;

    public ReversalHandlerImpl(ReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
