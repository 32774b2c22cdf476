/*
 * Result of a workflow-parameters fetch, holding a GetWorkFlowStepParametersResponse payload with
 * result type, code and message.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersResponse;

public class GetWorkFlowParametersOutputData extends BaseOutputData<GetWorkFlowStepParametersResponse> {
    public GetWorkFlowParametersOutputData(ResultType resultType, String code, String message, GetWorkFlowStepParametersResponse payload) {
        // Arguments go on in the superclass order message, payload, code, not in the order this
        // constructor takes them.
        super(resultType, message, payload, code);
    }
}
