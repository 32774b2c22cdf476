/*
 * Sends the activation code step. execute builds an ActivationDto from the activation type,
 * destination and code stored in ProcessDataHolder. It passes that DTO with an
 * ActivationSecondStepHandler to ServiceDispatcher.sendActivationCode.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;

public class SendActivationCodeCommand implements Command<ActivationSecondStepHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendActivationCodeCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ActivationSecondStepHandler handler) {
        // This is the three-argument ActivationDto form, with no password or push token, unlike
        // the five-argument request in ActivationConfirmCommand.
        ActivationDto request = new ActivationDto(processDataHolder.getActivationType(),
                                                  processDataHolder.getDestination(), processDataHolder.getActivationCode());
        serviceDispatcher.sendActivationCode(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Every field that execute reads must be non-null. For example, type and destination set
        // but code null gives false, so the request is not built without a code.
        return (handler instanceof ActivationCallbackHandler)
                && (processDataHolder.getActivationType() != null)
                && (processDataHolder.getDestination() != null)
                && (processDataHolder.getActivationCode() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
