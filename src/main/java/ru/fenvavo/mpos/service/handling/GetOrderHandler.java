package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetOrderResult;

/**
 * Called for request for data about order
 */
public interface GetOrderHandler extends RepeatHandler<GetOrderResult> {
}
