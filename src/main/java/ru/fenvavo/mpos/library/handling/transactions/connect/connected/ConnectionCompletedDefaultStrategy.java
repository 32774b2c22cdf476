/*
 * Runs the default card transaction once a reader is connected; the factory uses it for any type
 * without its own strategy and for a missing type. It fills in reader details, reports completion
 * and records the reader. It then hands the collected transaction data to the dispatcher together
 * with a card-flow handler.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.CardTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedDefaultStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedDefaultStrategy(M4BankMposClientInterface clientInterface,
                                              ProcessDataHolder processDataHolder,
                                              ServiceDispatcher serviceDispatcher,
                                              GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Reader details are written to the holder first, so they are already present when the
        // transaction data is collected below.
        appendInformationReaderInTransactionData(readerInfoConv);
        callbackHandler.onCardReaderForTransactionGettingCompleted();
        saveLastTransactionInformation();

        // The callback handler given to this strategy must also implement
        // CardTransactionFlowCallbackHandler, or the cast throws ClassCastException before the
        // dispatcher is called. The data object is built from the holder's state at this point.
        serviceDispatcher.performTransaction(
                new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler) callbackHandler, processDataHolder, clientInterface));

    }

}
