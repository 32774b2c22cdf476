/*
 * Reads card data through the connected reader without starting a payment. Reader details are
 * copied into the holder, completion is reported, and the dispatcher is asked for card data on the
 * holder's device, with a card-reading flow handler. This strategy never records the reader in the
 * last-transaction holder, so a card read leaves the stored last-transaction reader unchanged.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.CardReadingTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;

public class ConnectionCompletedGetCardDataStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedGetCardDataStrategy(M4BankMposClientInterface clientInterface,
                                                  ProcessDataHolder processDataHolder,
                                                  ServiceDispatcher serviceDispatcher,
                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Reader details are written before the callback, in the same order as the default
        // strategy.
        appendInformationReaderInTransactionData(readerInfoConv);
        callbackHandler.onCardReaderForTransactionGettingCompleted();

        // The request carries only the device to use. The callback handler must also implement
        // CardReadingCallbackHandler, or the cast throws ClassCastException.
        CurrentCardReaderDto currentCardReaderDto = new CurrentCardReaderDto();
        currentCardReaderDto.setCardReader(processDataHolder.getDeviceToUse());

        serviceDispatcher.getCardData(currentCardReaderDto,
                new CardReadingTransactionFlowHandlerImpl((CardReadingCallbackHandler) callbackHandler, processDataHolder, clientInterface));

    }

}
