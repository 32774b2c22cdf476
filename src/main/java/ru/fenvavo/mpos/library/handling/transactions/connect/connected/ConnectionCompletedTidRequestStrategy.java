/*
 * Sends a TID request once a reader is connected, following the default order. It copies reader
 * info into the holder, reports completion, records the reader, then dispatches data collected
 * from the holder. It passes a TID flow handler so that results reach the TID callback.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.TIDFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedTidRequestStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedTidRequestStrategy(M4BankMposClientInterface clientInterface,
                                                 ProcessDataHolder processDataHolder,
                                                 ServiceDispatcher serviceDispatcher,
                                                 GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // If the reader info is null, this step writes nothing and the holder keeps its earlier
        // reader values.
        appendInformationReaderInTransactionData(readerInfoConv);

        callbackHandler.onCardReaderForTransactionGettingCompleted();
        // Recording the reader requires a card reader with a type already set in the holder.
        saveLastTransactionInformation();

        // The request reuses the general transaction entry point. The callback handler must also
        // implement TIDCallbackHandler, or the cast throws ClassCastException.
        serviceDispatcher.performTransaction(
                new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new TIDFlowHandlerImpl((TIDCallbackHandler) callbackHandler, processDataHolder, clientInterface));

    }

}
