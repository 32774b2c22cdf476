/*
 * Forwards the outcome of sending workflow parameters to the caller's handler as a
 * SendWorkFlowParametersResult. Only the result type, description and result code are copied, and
 * no state is kept.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersOutputData;

public class SendWorkFlowParametersInternalHandlerImpl extends BaseInternalHandler<SendWorkFlowParametersHandler>
		implements SendWorkFlowParametersInternalHandler {

	public SendWorkFlowParametersInternalHandlerImpl(SendWorkFlowParametersHandler handler) {
		super(handler);
	}

	@Override
	public void onResult(SendWorkFlowParametersOutputData data) {
		// Every result, successful or not, is passed through unchanged.
		handler.handle(new SendWorkFlowParametersResult(data.getResultType(), data.getDescription(),
				data.getResultCode()));
	}
}
