/*
 * Contract for the four workflow network calls. Each call takes a request dto and a handler and
 * returns nothing, so results reach the caller only through that handler's typed output data.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

public interface WorkFlowModule {
    void getStepParams(GetStepParamsDto dto, GetStepParamsInternalHandler getStepParamsInternalHandler);

    void setStepParams(SetStepParamsDto dto, SetStepParamsInternalHandler setStepParamsInternalHandler);

    /**
     * WorkFlowModuleImpl sets the dto's catalog list before it sends the request.
     */
    void getWorkFlowParameters(GetWorkFlowParametersDto dto, GetWorkFlowParametersInternalHandler getWorkFlowParametersInternalHandler);

    void sendWorkFlowParameters(SendWorkFlowParametersDto dto, SendWorkFlowParametersInternalHandler sendWorkFlowParametersInternalHandler);
}
