/*
 * Opens the reader's service menu after connection instead of running a payment. It records the
 * reader in the last-transaction holder, reports completion, and asks the dispatcher to enter the
 * service menu on the device held in the process data. Unlike every other strategy in this
 * package, it never copies reader info into the holder and never collects transaction data.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.EnterServiceMenuFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;

public class ConnectionCompletedEnterServiceMenuStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedEnterServiceMenuStrategy(M4BankMposClientInterface clientInterface,
                                                       ProcessDataHolder processDataHolder,
                                                       ServiceDispatcher serviceDispatcher,
                                                       GetCardReaderForTransactionCallbackHandler callbackHandler) {

        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Here the reader is recorded before the completion callback, the reverse of the default
        // order. The holder must already hold a card reader that has a type.
        saveLastTransactionInformation();

        callbackHandler.onCardReaderForTransactionGettingCompleted();

        // Only the device to use is passed to the dispatcher, wrapped in a new DTO. The callback
        // must also implement EnterServiceMenuCallbackHandler for the cast below to succeed.
        CurrentCardReaderDto currentCardReaderDto = new CurrentCardReaderDto();
        currentCardReaderDto.setCardReader(processDataHolder.getDeviceToUse());

        serviceDispatcher.enterServiceMenu(currentCardReaderDto,
                new EnterServiceMenuFlowHandlerImpl((EnterServiceMenuCallbackHandler) callbackHandler));

    }

}
