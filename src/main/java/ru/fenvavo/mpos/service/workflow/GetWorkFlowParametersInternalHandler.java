package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the parameters of a work-flow step.
 */
public interface GetWorkFlowParametersInternalHandler extends InternalHandler<GetWorkFlowParametersOutputData> {
}
