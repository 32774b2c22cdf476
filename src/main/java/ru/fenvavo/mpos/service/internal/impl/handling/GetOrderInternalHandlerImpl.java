/*
 * Reports an order lookup to its handler. Result type, description and result code pass through
 * unchanged, and the order's products are converted with ProductOrderConverter.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;
import ru.fenvavo.mpos.service.transactions.network.order.ProductOrderConverter;

/**
 * Unlike its sibling handlers it does not branch on the result type; whether products are sent
 * depends only on the response and its order being present.
 */
public class GetOrderInternalHandlerImpl extends BaseInternalHandler<GetOrderHandler>
        implements SessionInternalHandler<GetOrderOutputData> {


    public GetOrderInternalHandlerImpl(final GetOrderHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final GetOrderOutputData getOrderOutputData) {
        // When the response or its order is missing (e.g. on failure), no products are passed.
        handler.handle(new GetOrderResult(
                getOrderOutputData.getResultType()
                , getOrderOutputData.getDescription()
                , getOrderOutputData.getResultCode()
                , getOrderOutputData.getResponse() == null || getOrderOutputData.getResponse().getOrder() == null
                        ? null
                        : new ProductOrderConverter().convert(getOrderOutputData.getResponse().getOrder().getProducts())
        ));
    }
}
