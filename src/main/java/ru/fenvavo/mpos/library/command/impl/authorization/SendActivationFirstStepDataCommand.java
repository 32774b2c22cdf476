/*
 * Sends the first activation step. execute builds a two-field ActivationDto from the activation
 * type and destination held in ProcessDataHolder. It passes that DTO with an
 * ActivationFirstStepHandler to ServiceDispatcher.sendActivationFirstStepData.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;

public class SendActivationFirstStepDataCommand implements Command<ActivationFirstStepHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendActivationFirstStepDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ActivationFirstStepHandler handler) {
        // The activation code is not read here, and SendActivationCodeCommand adds it in its
        // three-argument request.
        ActivationDto request = new ActivationDto(processDataHolder.getActivationType(), processDataHolder.getDestination());
        serviceDispatcher.sendActivationFirstStepData(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Both fields used by execute must be non-null. For example, a null destination makes the
        // result false even with a matching handler.
        return (handler instanceof ActivationCallbackHandler)
                && (processDataHolder.getActivationType() != null)
                && (processDataHolder.getDestination() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
