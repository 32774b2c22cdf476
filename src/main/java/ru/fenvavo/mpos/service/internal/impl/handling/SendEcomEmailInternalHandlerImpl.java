package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.SendEcomEmailHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;

/**
 * Passes the outcome of /json/SendEcomEmail to the public e-mail handler; the public handler takes
 * no repeat notices, so a repeat is not passed on.
 */
public class SendEcomEmailInternalHandlerImpl implements SendEcomEmailResponseHandler {

    private final SendEcomEmailHandler handler;

    public SendEcomEmailInternalHandlerImpl(SendEcomEmailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(SendEcomEmailOutputData data) {
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }

    @Override
    public void onRepeat(int numberOfAttempts) {
    }
}
