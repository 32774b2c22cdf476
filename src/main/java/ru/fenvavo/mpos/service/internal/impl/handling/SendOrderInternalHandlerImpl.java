/*
 * Forwards the outcome of a send-order request to the caller's SendOrderHandler, copying only the
 * result type, description and result code into a SendOrderResult; it stores no state.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.result.SendOrderResult;
import ru.fenvavo.mpos.service.transactions.internal.SendOrderOutputData;

public class SendOrderInternalHandlerImpl extends BaseInternalHandler<SendOrderHandler>
        implements SessionInternalHandler<SendOrderOutputData> {

	public SendOrderInternalHandlerImpl(SendOrderHandler handler) {
		super(handler);
	}

	@Override
	public void onResult(SendOrderOutputData orderOutputData) {
		// The result is forwarded as is, so failures reach the handler with their own type,
		// description and code.
		handler.handle(new SendOrderResult(orderOutputData.getResultType(),
				orderOutputData.getDescription(), orderOutputData.getResultCode()));
	}

}
