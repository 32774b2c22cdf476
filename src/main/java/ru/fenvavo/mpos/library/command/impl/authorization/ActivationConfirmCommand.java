/*
 * Sends the final activation confirmation. execute reads the activation type, destination, code,
 * password and push token from ProcessDataHolder into an ActivationDto. It passes that DTO with
 * the handler to ServiceDispatcher.confirmActivation. canBeExecuted requires an
 * ActivationCallbackHandler plus a non-null type, destination and password in the holder.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;

public class ActivationConfirmCommand implements Command<ActivationConfirmHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ActivationConfirmCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ActivationConfirmHandler handler) {
        // This uses the five-argument ActivationDto form. The activation code and push token are
        // passed exactly as read, even when null, since canBeExecuted does not test them.
        ActivationDto request = new ActivationDto(processDataHolder.getActivationType(),
                                                  processDataHolder.getDestination(),
                                                  processDataHolder.getActivationCode(),
                                                  processDataHolder.getPassword(),
                                                  processDataHolder.getPushToken());
        serviceDispatcher.confirmActivation(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // For example, an ActivationCallbackHandler with type and destination set but a null
        // password gives false, and setting the password then makes it true.
        return (handler instanceof ActivationCallbackHandler)
                && (processDataHolder.getActivationType() != null)
                && (processDataHolder.getDestination() != null)
                && (processDataHolder.getPassword() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
