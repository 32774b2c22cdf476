/*
 * Turns the service's first-step answer for a cash refund into a prompt for the original
 * transaction's date. The result is not read, so every answer leads to this prompt.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.CashRefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Cash refund starts by looking the original payment up: the client is asked for its date.
 */
public class CashRefundHandlerImpl implements CashRefundHandler {

    /**
     * Fixed at construction; every handle call goes to it.
     */
    private final CashRefundCallbackHandler callbackHandler;

    public CashRefundHandlerImpl(CashRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onTransactionDateRequested();
    }
}
