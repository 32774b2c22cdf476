/*
 * Runs a reconciliation, with or without closing the day, once a reader is connected; the factory
 * maps both reconciliation types here. The steps match the default strategy: fill in reader
 * details, report completion, record the reader, then dispatch the collected data. Results go
 * through a reconciliation flow handler instead of the card-flow one.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.ReconciliationFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedReconciliationStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedReconciliationStrategy(M4BankMposClientInterface clientInterface,
                                                     ProcessDataHolder processDataHolder,
                                                     ServiceDispatcher serviceDispatcher,
                                                     GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Reader info is copied first, so the holder already carries the connected reader's
        // serial, KSN and firmware when the data is collected below.
        appendInformationReaderInTransactionData(readerInfoConv);

        callbackHandler.onCardReaderForTransactionGettingCompleted();
        saveLastTransactionInformation();

        // Uses the same dispatcher entry point as a payment; only the flow handler differs. The
        // callback handler must implement ReconciliationCallbackHandler for the cast to succeed.
        serviceDispatcher.performTransaction(
                new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new ReconciliationFlowHandlerImpl((ReconciliationCallbackHandler) callbackHandler, processDataHolder, clientInterface));

    }

}
