/*
 * Builds a request for one workflow step's parameters from a session, workflow type and step,
 * stored in an authorization collector and a workflow collector. Only the session reaches the
 * authorization collector; every other slot there is null.
 */
package ru.fenvavo.mpos.service.workflow.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;

public class GetWorkFlowStepParametersRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;


    /**
     * Session fills the third authorization slot. Type and step fill the workflow collector, whose
     * third argument stays null.
     */
    public GetWorkFlowStepParametersRequest(String session, WorkFlowType workFlowType, String step, List<Catalog> catalogs) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null,
                null,
                session,
                null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType,
                step,
                null);
    }

    /**
     * Gives the same result as the other constructor, reading session, workflow type and step from
     * the DTO, which must be non-null.
     */
    public GetWorkFlowStepParametersRequest(GetWorkFlowParametersDto getWorkFlowParametersDto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null,
                null,
                getWorkFlowParametersDto.getSession(),
                null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(getWorkFlowParametersDto.getWorkFlowType(),
                getWorkFlowParametersDto.getStep(),
                null);
    }
}
