/*
 * Builds the request that sends filled-in parameters for one workflow step. Its inputs are spread
 * over three collectors: session for authorization, transaction and operational-day numbers for
 * counters, and type, step and parameter list for the workflow. One constructor takes raw values
 * and the other reads a DTO; both give the same field layout. Slots not supplied are null.
 */
package ru.fenvavo.mpos.service.workflow.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;

public class SendWorkFlowStepParametersRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;


    /**
     * The counters are boxed Integers, so either may be null and is passed on unchanged. Example:
     * session "s", transaction 5, day 12, step "PAY" gives authorization (null, null, "s", null),
     * counters (5, 12, null) and workflow (type, "PAY", parameters).
     */
    public SendWorkFlowStepParametersRequest(String session, Integer transactionNumber, Integer operationalDayNumber, WorkFlowType workFlowType, String step, List<WorkFlowParameter> parameters) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null,
                null,
                session,
                null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber,
                operationalDayNumber,
                null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType,
                step,
                parameters);
    }

    /**
     * The DTO's getWorkflowStep value becomes the step. The DTO must be non-null because its
     * getters are called directly.
     */
    public SendWorkFlowStepParametersRequest(SendWorkFlowParametersDto sendWorkFlowParametersDto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null,
                null,
                sendWorkFlowParametersDto.getSession(),
                null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(sendWorkFlowParametersDto.getTransactionNumber(),
                sendWorkFlowParametersDto.getOperationalDayNumber(),
                null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(sendWorkFlowParametersDto.getWorkFlowType(),
                sendWorkFlowParametersDto.getWorkflowStep(),
                sendWorkFlowParametersDto.getParameters());
    }
}
