/*
 * Tells the service which type of card reader to use for a transaction when one has been picked
 * among several registered readers. It runs only for the card-reader-for-transaction callback and
 * is optional.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;

public class SetDeviceToUseCommand implements Command<GetCardReaderForTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetDeviceToUseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetCardReaderForTransactionHandler handler) {
        // The type is read first because the next step clears the registered reader list in the
        // holder.
        CardReaderType cardReaderType = processDataHolder.getCardReaderToUse().getCardReaderType();
        processDataHolder.setRegisteredCardReaders(null);
        serviceDispatcher.setCardReaderToUse(new GetCardReaderForTransactionDto(cardReaderType), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // More than one registered reader is required. With one reader, 1 > 1 is false, so the
        // command is not offered and no choice is sent.
        return callbackHandler instanceof GetCardReaderForTransactionCallbackHandler &&
                processDataHolder.getCardReaderToUse() != null &&
                processDataHolder.getRegisteredCardReaders().size() > 1;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
