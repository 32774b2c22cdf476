/*
 * Turns the first-step answer into one combined prompt for the refund data. The result is not read
 * here.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of the refunds that take the original transaction from the client: the client is asked for it, the amount and the refund type (setRefundData).
 */
public class EasyRefundHandlerImpl implements RefundHandler {

    private final EasyRefundCallbackHandler callbackHandler;

    public EasyRefundHandlerImpl(EasyRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Shares the RefundHandler type with CardRefundHandlerImpl; the choice between them decides
     * whether the client gets a combined prompt or a short PAN prompt.
     */
    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onRefundDataRequested();
    }
}
