/*
 * Passes a workflow-parameters outcome into the payment flow by wrapping its result type,
 * description and code in a PaymentFirstStepResult flagged true. The response body itself is not
 * read.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

public class GetWorkFlowParametersInPaymentInternalHandler extends BaseInternalHandler<PaymentHandler>
        implements GetWorkFlowParametersInternalHandler {

    public GetWorkFlowParametersInPaymentInternalHandler(PaymentHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetWorkFlowParametersOutputData data) {
        // The true flag is fixed, so it is set for unsuccessful outcomes as well.
        handler.handle(new PaymentFirstStepResult(
                data.getResultType(),
                data.getDescription(),
                data.getResultCode(),
                true));
    }
}
