/*
 * Turns the e-commerce email result into a plain Result with its type, description and code and
 * hands it to the caller's onCompleted.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.SendEcomEmailCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.SendEcomEmailHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendEcomEmailHandlerImpl implements SendEcomEmailHandler {

    private final SendEcomEmailCallbackHandler callbackHandler;

    /**
     * Only the callback is kept; the holder and transaction manager arguments are accepted but not
     * stored.
     */
    public SendEcomEmailHandlerImpl(SendEcomEmailCallbackHandler callbackHandler,
                                    ProcessDataHolder processDataHolder, TransactionManager transactionManager) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // Successful and failed results go to the same callback unchanged apart from the wrapping.
        callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
