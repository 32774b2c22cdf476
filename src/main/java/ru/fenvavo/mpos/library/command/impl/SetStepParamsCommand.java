/*
 * Sends the payment workflow parameters for the current workflow step to the service. When there
 * are no parameters, it reports success straight away without a service call. It needs a payment
 * workflow in the shared process data and is mandatory for the set-step-params callback.
 */
package ru.fenvavo.mpos.library.command.impl;

import java.util.List;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

public class SetStepParamsCommand implements Command<SetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetStepParamsCommand(final ServiceDispatcher serviceDispatcher, final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final SetStepParamsHandler handler) {
        final List<WorkFlowParameter> paymentWorkFlowParameters = processDataHolder.getPaymentWorkFlowParameters();
        // Null and empty lists are treated alike. The handler gets a successful result with null
        // details, and the method returns before touching the workflow step.
        if (paymentWorkFlowParameters == null || paymentWorkFlowParameters.isEmpty()) {
            handler.handle(new SetStepParamsResult(ResultType.SUCCESSFUL, null, null));
            return;
        }

        // The step comes from the payment workflow, which canBeExecuted checks for null. The
        // parameter list is read again from the holder rather than taken from the local copy.
        SetStepParamsDto dto = new SetStepParamsDto(
                WorkFlowType.PAYMENT,
                processDataHolder.getPaymentWorkFlow().getStep(),
                processDataHolder.getPaymentWorkFlowParameters()
        );
        serviceDispatcher.setStepParams(dto, handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler callbackHandler) {
        // Parameters may be absent here; that case is handled in execute rather than blocking the
        // command.
        return callbackHandler instanceof SetStepParamsCallbackHandler && processDataHolder.getPaymentWorkFlow() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
