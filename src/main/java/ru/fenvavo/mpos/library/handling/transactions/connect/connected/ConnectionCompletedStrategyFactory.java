/*
 * Maps a transaction type to the strategy that runs once the card reader is connected, passing the
 * same four collaborators to whichever strategy it builds. Related types share a strategy:
 * reversal of last goes with cancel, and the two reconciliation variants go together. A missing
 * type and any unlisted type fall back to the default card-transaction strategy. Each call builds
 * a new strategy object.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ConnectionCompletedStrategyFactory {

    public static ConnectionCompletedAbstractStrategy create(TransactionTypeConv transactionType,
                                                             M4BankMposClientInterface clientInterface,
                                                             ProcessDataHolder processDataHolder,
                                                             ServiceDispatcher serviceDispatcher,
                                                             GetCardReaderForTransactionCallbackHandler callbackHandler) {

        // Checked before the switch because switching on a null enum throws NullPointerException.
        // A null type therefore yields the default strategy, the same as an unlisted one.
        if (transactionType == null) {
            return new ConnectionCompletedDefaultStrategy(clientInterface, processDataHolder,
                    serviceDispatcher, callbackHandler);
        }

        switch (transactionType) {
            case TID_REQUEST:
                return new ConnectionCompletedTidRequestStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            // Two case labels with no statement between them fall through to one return, so CANCEL
            // gets the same strategy as REVERSAL_OF_LAST.
            case REVERSAL_OF_LAST:
            case CANCEL:
                return new ConnectionCompletedReversalLastOrCancelStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            // The same fall-through applies here: reconciliation with or without closing the day
            // shares one strategy.
            case RECONCILIATION:
            case RECONCILIATION_NOT_CLOSE_DAY:
                return new ConnectionCompletedReconciliationStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            case ENTER_SERVICE_MENU:
                return new ConnectionCompletedEnterServiceMenuStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            case GET_CARDDATA:
                return new ConnectionCompletedGetCardDataStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            case UPDATE_FIRMWARE:
                return new ConnectionCompletedUpdateFirmwareStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);
            // Any new enum constant lands here unless it is given its own case, so it will run as
            // a default card transaction.
            default:
                return new ConnectionCompletedDefaultStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler);

        }

    }

}
