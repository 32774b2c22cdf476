/*
 * Requests the parameters of one workflow step from the service dispatcher, always for the PAYMENT
 * workflow type, using the step cached in the shared process data holder. The dispatcher delivers
 * its answer to the handler given to execute.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

public class GetStepParamsCommand implements Command<GetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetStepParamsHandler handler) {
        // The step is read from the holder again at call time. canBeExecuted requires a
        // GetStepParamsCallbackHandler and a non-null requested step, so a holder without a step
        // makes the command unavailable instead of sending a request with no step.
        serviceDispatcher.getStepParams(new GetStepParamsDto(WorkFlowType.PAYMENT, processDataHolder.getRequestedWorkflowStep()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof GetStepParamsCallbackHandler &&
                processDataHolder.getRequestedWorkflowStep() != null;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
