/*
 * Callback type that receives a GetStepParamsOutputData result for a step-parameters request.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface GetStepParamsInternalHandler extends InternalHandler<GetStepParamsOutputData> {
}
