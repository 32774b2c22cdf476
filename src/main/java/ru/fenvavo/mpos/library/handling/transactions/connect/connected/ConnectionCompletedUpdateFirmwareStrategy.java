/*
 * Starts a reader firmware update once the reader is connected, running it through the
 * dispatcher's general transaction entry point. The steps match the default strategy: copy reader
 * info into the holder, report completion, record the reader in the last-transaction singleton,
 * then collect data from the holder and dispatch it. An update-firmware flow handler receives the
 * results.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.UpdateFirmwareFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedUpdateFirmwareStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedUpdateFirmwareStrategy(M4BankMposClientInterface clientInterface,
                                                     ProcessDataHolder processDataHolder,
                                                     ServiceDispatcher serviceDispatcher,
                                                     GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Firmware version, serial and KSN are copied from the reader info before data collection,
        // so the holder reflects the connected reader when the update is requested.
        appendInformationReaderInTransactionData(readerInfoConv);

        callbackHandler.onCardReaderForTransactionGettingCompleted();
        saveLastTransactionInformation();

        // The callback handler given to this strategy must implement
        // UpdateFirmwareCallbackHandler, or this cast throws ClassCastException.
        serviceDispatcher.performTransaction(
                new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new UpdateFirmwareFlowHandlerImpl((UpdateFirmwareCallbackHandler) callbackHandler, processDataHolder, clientInterface));

    }

}
