/*
 * Turns a resend-receipt output into a ResendReceiptResult and passes it to the handler given at
 * construction, which BaseInternalHandler holds.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;
import ru.fenvavo.mpos.service.transactions.handling.ResendReceiptInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

/**
 * Class implementation <class>ResendReceiptInternalHandler</class>
 *
 */
public class ResendReceiptInternalHandlerImpl extends BaseInternalHandler<ResendReceiptHandler> implements ResendReceiptInternalHandler {

    public ResendReceiptInternalHandlerImpl(ResendReceiptHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ResendReceiptOutputData data) {
        // Result type, description and code are copied unchanged, with no branching on success or
        // failure.
        handler.handle(new ResendReceiptResult(
                data.getResultType(),
                data.getDescription(),
                data.getResultCode()
        ));
    }
}
