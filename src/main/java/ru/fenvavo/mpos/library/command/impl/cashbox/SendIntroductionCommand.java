/*
 * Forwards introduction data to the service dispatcher. On execute, the stored
 * ExternalIntroductionData is converted by a new ExternalIntroductionDataConverter, and the result
 * goes with the handler to ServiceDispatcher.sendIntroduction. The command runs only for an
 * EncashmentCallbackHandler and reports itself as required.
 */
package ru.fenvavo.mpos.library.command.impl.cashbox;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalIntroductionDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;

public class SendIntroductionCommand implements Command<SendIntroductionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private ExternalIntroductionData externalData;

    public SendIntroductionCommand(ServiceDispatcher serviceDispatcher, ExternalIntroductionData externalData) {
        this.serviceDispatcher = serviceDispatcher;
        this.externalData = externalData;
    }

    @Override
    public void execute(SendIntroductionHandler handler) {
        // A converter is created on every call, so the conversion happens when the command
        // executes rather than when it is constructed; the stored data object is read at that
        // moment.
        serviceDispatcher.sendIntroduction(handler, new ExternalIntroductionDataConverter().convert(externalData));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof EncashmentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
