/*
 * Handles both reversal of the last operation and cancellation once a reader is connected. After
 * reporting completion, it chooses one of two paths from the holder's external-last-reversal flag.
 * One path dispatches a full external revert with collected transaction data; the other hands
 * control back to the client to run its next step. This strategy never records the reader in the
 * last-transaction holder.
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
import ru.fenvavo.mpos.service.transactions.data.RevertMode;

public class ConnectionCompletedReversalLastOrCancelStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedReversalLastOrCancelStrategy(M4BankMposClientInterface clientInterface,
                                                           ProcessDataHolder processDataHolder,
                                                           ServiceDispatcher serviceDispatcher,
                                                           GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                   ReaderInfoConv readerInfoConv,
                                   boolean isLoginMode) {

        // Completion is reported before the branch, so the callback fires on both paths.
        callbackHandler.onCardReaderForTransactionGettingCompleted();

        // Reader details are copied only on the external path, since only that path collects
        // transaction data from the holder.
        if (processDataHolder.isExternalLastReversal()) {
            appendInformationReaderInTransactionData(readerInfoConv);
            // The revert mode is always FULL here. The callback handler must also implement
            // CardTransactionFlowCallbackHandler for the cast to succeed.
            serviceDispatcher.externalRevertLastOperation(
                    new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                    new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler) callbackHandler, processDataHolder, clientInterface),
                    RevertMode.FULL);
        } else {
            // Without an external reversal, nothing is dispatched here; the next step is left to
            // the client interface.
            clientInterface.tryToExecuteNext();
        }

    }

}
