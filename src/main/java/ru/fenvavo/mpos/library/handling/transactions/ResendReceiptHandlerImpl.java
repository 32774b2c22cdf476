/*
 * Turns the resend-receipt result into a plain Result with the same type, description and code and
 * passes it to the caller's onCompleted.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;
import ru.fenvavo.mpos.service.result.Result;

public class ResendReceiptHandlerImpl extends BaseHandler<ResendReceiptCallbackHandler>
        implements ResendReceiptHandler {

    public ResendReceiptHandlerImpl(ResendReceiptCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ResendReceiptResult result) {
        // Every result, successful or not, reaches the same callback; the caller tells them apart
        // by result type.
        callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
