/*
 * Builds the request that stores parameter values for a workflow step. It carries the session, the
 * counters, and the step with its parameters in three exposed collectors. Both constructors fill
 * the same slots in the same order, and unused slots are null.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * The class carries the path string "/json/SetStepParams" through the project's JsonPath
 * annotation.
 */
@JsonPath(value = "/json/SetStepParams")
public class SetStepParamsRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    /**
     * The session takes the third authorization slot, and the login and other slots are null.
     * Counters take the transaction number, then the operational day, with a null third slot. The
     * workflow collector gets the parameter list as its third argument.
     */
    public SetStepParamsRequest(String session, Integer transactionNumber, Integer operationalDayNumber, WorkFlowType workFlowType, String workflowStep, List<WorkFlowParameter> parameters) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, session, null);
        countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber, operationalDayNumber, null);
        workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workflowStep, parameters);
    }

    /**
     * Mirrors the other constructor with every value read from the DTO. A null DTO throws
     * NullPointerException at the first getter call.
     */
    public SetStepParamsRequest(SetStepParamsDto setStepParamsDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, setStepParamsDto.getSession(), null);
        countersRequestDataCollector = new CountersRequestDataCollector(setStepParamsDto.getTransactionNumber(), setStepParamsDto.getOperationalDayNumber(), null);
        workFlowRequestDataCollector = new WorkFlowRequestDataCollector(setStepParamsDto.getWorkFlowType(), setStepParamsDto.getWorkflowStep(), setStepParamsDto.getParameters());
    }
}
