/*
 * Result of sending workflow step parameters: result type, code, message and a
 * SendWorkFlowStepParametersResponse payload.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersResponse;

public class SendWorkFlowParametersOutputData extends BaseOutputData<SendWorkFlowStepParametersResponse> {

    public SendWorkFlowParametersOutputData(
            ResultType resultType, String code, String message, SendWorkFlowStepParametersResponse payload
    ) {
        // This reorders the arguments to the superclass's message, payload, code, while callers
        // still pass code before message.
        super(resultType, message, payload, code);
    }
}
