package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the work-flow parameters sent.
 */
public interface SendWorkFlowParametersInternalHandler extends InternalHandler<SendWorkFlowParametersOutputData> {
}
