/*
 * Sends the card reader code, PIN, login and session to the service when an extra card reader is
 * being added. It reuses the dispatcher and process data fields and the other behaviour of
 * SendCardReaderCodeAndPinCommand, replacing only execute and canBeExecuted.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

public class SendPrimaryDataInAddAdditionalCardReaderCommand extends SendCardReaderCodeAndPinCommand {

    public SendPrimaryDataInAddAdditionalCardReaderCommand(final ServiceDispatcher serviceDispatcher, final ProcessDataHolder processDataHolder) {
        super(serviceDispatcher, processDataHolder);
    }

    @Override
    public void execute(final SendCardReaderDataHandler handler) {
        CardReaderInformationDto cardReaderInformationDto = new CardReaderInformationDto()
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin())
                .login(processDataHolder.getLogin())
                .session(processDataHolder.getSession());
        serviceDispatcher.sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto, handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler callbackHandler) {
        // All four values must be non-null along with the right handler type. If any one is
        // missing, for example a null session, the command does not run.
        return callbackHandler instanceof SendCardReaderDataCallbackHandler &&
                processDataHolder.getCardReaderCode() != null &&
                processDataHolder.getCardReaderPin() != null &&
                processDataHolder.getLogin() != null &&
                processDataHolder.getSession() != null;
    }
}
