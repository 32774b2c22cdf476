/*
 * Passes a get-order result to the callback as a GetOrderResultExternal, copying its result type,
 * description, result code and order model.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;
import ru.fenvavo.mpos.service.handling.result.GetOrderResultExternal;

/**
 * GetOrder  {@link GetOrderHandler} implementation
 */
public class GetOrderHandlerImpl extends BaseHandler<GetOrderCallbackHandler> implements GetOrderHandler {

    public GetOrderHandlerImpl(final GetOrderCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final GetOrderResult getOrderResult) {
        // There is no branch on the result type, so failures reach the callback through this same
        // onCompleted call with whatever model the result holds.
        callbackHandler.onCompleted(new GetOrderResultExternal(
                getOrderResult.getResultType(),
                getOrderResult.getDescription(),
                getOrderResult.getResultCode(),
                getOrderResult.getGetOrderModel()));
    }

}
