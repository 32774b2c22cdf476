/*
 * Turns the service's first-step answer for a card refund into a short PAN prompt. The result's
 * content is never read, so every answer leads to the same prompt.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Card refund starts by looking the original payment up: the client is asked for the card's short PAN.
 */
public class CardRefundHandlerImpl implements RefundHandler {

    /**
     * Fixed at construction; every handle call goes to it.
     */
    private final CardRefundCallbackHandler callbackHandler;

    public CardRefundHandlerImpl(CardRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Because this shares the RefundHandler type with EasyRefundHandlerImpl, the two are
     * interchangeable wherever the service expects a refund handler.
     */
    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
