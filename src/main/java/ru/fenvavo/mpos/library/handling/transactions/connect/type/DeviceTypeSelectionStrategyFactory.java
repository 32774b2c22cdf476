/*
 * Chooses the device-type selection strategy for a transaction type. It passes the same four
 * collaborators to whichever strategy it builds.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class DeviceTypeSelectionStrategyFactory {

    public static DeviceTypeSelectionAbstractStrategy create(TransactionTypeConv transactionTypeConv,
                                                             M4BankMposClientInterface clientInterface,
                                                             ProcessDataHolder processDataHolder,
                                                             ServiceDispatcher serviceDispatcher,
                                                             GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // A switch on a null enum throws NullPointerException, so null is checked first and gets
        // the common strategy.
        if (transactionTypeConv == null) {
            return new DeviceTypeSelectionCommonStrategy(clientInterface, processDataHolder, serviceDispatcher,
                    callbackHandler);
        }

        switch (transactionTypeConv) {
            // Only REVERSAL_OF_LAST gets its own strategy. Every other type, for example PAYMENT
            // or RECONCILIATION, falls to default and gets the common strategy.
            case REVERSAL_OF_LAST:
                return new DeviceTypeSelectionReversalLastStrategy(clientInterface, processDataHolder, serviceDispatcher,
                        callbackHandler);
            default:
                return new DeviceTypeSelectionCommonStrategy(clientInterface, processDataHolder, serviceDispatcher,
                        callbackHandler);
        }
    }

}
