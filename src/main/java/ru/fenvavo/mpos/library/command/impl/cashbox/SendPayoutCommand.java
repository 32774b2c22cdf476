/*
 * Forwards payout data to the service dispatcher. On execute, the stored ExternalPayoutData is
 * converted by a new ExternalPayoutDataConverter and handed, with the handler, to
 * ServiceDispatcher.sendPayout. Like the introduction command, it accepts only an
 * EncashmentCallbackHandler and is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.cashbox;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalPayoutDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

public class SendPayoutCommand implements Command<SendPayoutHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private ExternalPayoutData externalData;

    public SendPayoutCommand(ServiceDispatcher serviceDispatcher, ExternalPayoutData externalData){
        this.serviceDispatcher = serviceDispatcher;
        this.externalData = externalData;
    }

    @Override
    public void execute(SendPayoutHandler handler) {
        serviceDispatcher.sendPayout(handler, new ExternalPayoutDataConverter().convert(externalData));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Any handler that is not an EncashmentCallbackHandler gives false, and so does null,
        // because instanceof is false for null.
        return handler instanceof EncashmentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
