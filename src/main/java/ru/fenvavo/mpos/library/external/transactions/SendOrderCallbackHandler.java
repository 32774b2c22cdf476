/*
 * Callback contract for sending an order: authorization and repeat callbacks plus one completion
 * callback.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.handling.result.SendOrderResult;
import ru.fenvavo.mpos.service.result.Result;

public interface SendOrderCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T>,
        RepeatCallbackHandler {

    /**
     * Takes a SendOrderResult; it is a separate overload from the no-argument onSendOrderComplete
     * in TransactionFlowCallbackHandler.
     */
    void onSendOrderComplete(SendOrderResult sendOrderResult);

}
