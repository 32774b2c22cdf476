/*
 * Declares reading and writing the parameters of a workflow step, each reporting to its own
 * handler. Only setStepParams also receives a DynamicDataHolder.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

public interface WorkFlowService
{
    void getStepParams(final GetStepParamsDto getStepParamsDto, final GetStepParamsHandler getStepParamsHandler);

    void setStepParams(final SetStepParamsDto setStepParamsDto, final SetStepParamsHandler setStepParamsHandler, final DynamicDataHolder dynamicDataHolder);
}
