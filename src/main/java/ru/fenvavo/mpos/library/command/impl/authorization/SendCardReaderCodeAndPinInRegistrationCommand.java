/*
 * Reuses the card reader code-and-PIN command but routes the request to
 * ServiceDispatcher.sendCardReaderCodeAndPinInRegistration. It relies on the superclass
 * constructor and on the serviceDispatcher and processDataHolder fields being accessible to
 * subclasses. isRequired is not overridden, so the inherited answer applies.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.impl.SendCardReaderCodeAndPinCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

public class SendCardReaderCodeAndPinInRegistrationCommand extends SendCardReaderCodeAndPinCommand {

    public SendCardReaderCodeAndPinInRegistrationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        super(serviceDispatcher, processDataHolder);
    }

    @Override
    public void execute(SendCardReaderDataHandler handler) {
        // The DTO is filled fluently, with the code and PIN both taken from the holder as they are
        // at execution time.
        CardReaderInformationDto request = new CardReaderInformationDto()
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin());
        serviceDispatcher.sendCardReaderCodeAndPinInRegistration(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Both values sent by execute must be present, and a matching handler type alone does not
        // qualify the command.
        return (handler instanceof SendCardReaderDataCallbackHandler)
                && (processDataHolder.getCardReaderCode() != null)
                && (processDataHolder.getCardReaderPin() != null);
    }

}
