package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendOrderResult;

/**
 * Called for request for send information about order
 */
public interface SendOrderHandler extends RepeatHandler<SendOrderResult> {
}
