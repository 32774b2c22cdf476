/*
 * Turns the service's first-step answer for a card reversal into a short PAN prompt. The result is
 * never read, so failed and successful answers lead to the same prompt.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.CardReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Reversal on the card reader starts by looking the original payment up: the client is asked for the card's short PAN.
 */
public class CardReversalHandlerImpl implements CardReversalHandler {

    /**
     * Fixed at construction; every handle call goes to it.
     */
    private final CardReversalCallbackHandler callbackHandler;

    public CardReversalHandlerImpl(CardReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
