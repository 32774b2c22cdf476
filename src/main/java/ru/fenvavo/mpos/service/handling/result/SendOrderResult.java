/*
 * Result of sending an order; the order id is handed to the base result as its third argument.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendOrderResult extends BaseResult {

	public SendOrderResult(ResultType resultType, String errorMessage, String orderId) {
		super(resultType, errorMessage, orderId);
	}
}
