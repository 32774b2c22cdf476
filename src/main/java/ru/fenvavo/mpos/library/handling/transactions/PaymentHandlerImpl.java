/*
 * Chooses the next request after the first payment step. If the result reports an existing work
 * flow, work-flow data is requested. Otherwise transaction data is requested.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.PaymentCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

/**
 * Requests work flow data or transaction data depending on the first payment step result
 */
public class PaymentHandlerImpl extends BaseHandler<PaymentCallbackHandler> implements PaymentHandler {

    public PaymentHandlerImpl(final PaymentCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final PaymentFirstStepResult paymentFirstStepResult) {
        // Exactly one request is made for each result, and the result type is not consulted.
        if (paymentFirstStepResult.isWorkFlowExisted()) {
            callbackHandler.onWorkFlowDataRequested();
        } else {
            callbackHandler.onTransactionDataRequested();
        }
    }

}
