package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;

/**
 * Called with the result of sending work-flow parameters.
 */
public interface SendWorkFlowParametersHandler extends RepeatHandler<SendWorkFlowParametersResult> {
}
