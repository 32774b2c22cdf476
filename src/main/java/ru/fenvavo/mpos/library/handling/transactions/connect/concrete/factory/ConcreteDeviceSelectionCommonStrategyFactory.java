/*
 * Picks the device-selection strategy for a transaction when reader login mode is off. A reversal
 * of the last operation gets the last-reversal strategy, and every other type, including a missing
 * type, gets the common strategy. The four collaborators go to the chosen strategy's constructor
 * unchanged, so the strategy works on the caller's own process data holder, dispatcher and
 * callback.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionAbstractStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionCommonStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionLastReversalStrategy;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ConcreteDeviceSelectionCommonStrategyFactory implements ConcreteDeviceSelectionFactory {

    @Override
    public ConcreteDeviceSelectionAbstractStrategy create(TransactionTypeConv transactionType,
                                                          M4BankMposClientInterface clientInterface,
                                                          ProcessDataHolder processDataHolder,
                                                          ServiceDispatcher serviceDispatcher,
                                                          GetCardReaderForTransactionCallbackHandler getCardReaderCallback) {

        // Switching on a null enum throws NullPointerException, so a missing type is sent to the
        // common strategy before the switch is reached.
        if (transactionType == null) {
            return new ConcreteDeviceSelectionCommonStrategy(clientInterface, processDataHolder,
                    serviceDispatcher, getCardReaderCallback);
        }

        switch (transactionType) {
            // Only this constant changes the result; any other or newly added type falls through
            // to the common strategy below.
            case REVERSAL_OF_LAST:
                return new ConcreteDeviceSelectionLastReversalStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, getCardReaderCallback);
            default:
                return new ConcreteDeviceSelectionCommonStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, getCardReaderCallback);
        }
    }

}
