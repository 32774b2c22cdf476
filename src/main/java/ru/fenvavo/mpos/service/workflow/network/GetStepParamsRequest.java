/*
 * Builds the request that fetches the parameters of one workflow step. It packs the caller's
 * login, session, workflow type and current step into two collector fields. Either constructor
 * fills both collectors and passes null for every slot it does not use.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

@JsonPath(value = "/json/GetStepParams")
public class GetStepParamsRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;


    /**
     * Login goes to the first authorization slot and session to the third; the second and fourth
     * stay null. The workflow collector gets the type and current step, and null as its third
     * argument, the slot the send requests fill with the parameter list.
     */
    public GetStepParamsRequest(String login, String session, WorkFlowType workFlowType, String currentStep) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login,
                null,
                session,
                null);
        workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType,
                currentStep,
                null);
    }

    /**
     * Produces the same layout as the other constructor, reading every value from the DTO; its
     * step becomes the current step. A null DTO throws NullPointerException at the first getter
     * call.
     */
    public GetStepParamsRequest(GetStepParamsDto getStepParamsDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(getStepParamsDto.getLogin(),
                null,
                getStepParamsDto.getSession(),
                null);
        workFlowRequestDataCollector = new WorkFlowRequestDataCollector(getStepParamsDto.getWorkFlowType(),
                getStepParamsDto.getStep(),
                null);
    }
}
