/*
 * Callback type that receives a SetStepParamsOutputData result after step parameters are set.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface SetStepParamsInternalHandler extends InternalHandler<SetStepParamsOutputData> {
}
