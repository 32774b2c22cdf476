/*
 * Picks the device-selection strategy when reader login mode is on, using the same mapping as the
 * common factory but returning the reader-login variants. A reversal of the last operation gets
 * the last-reversal reader-login strategy; every other type, and a missing type, gets the common
 * reader-login strategy. Arguments pass through unchanged, so the strategy uses the caller's
 * process data holder, dispatcher and callback.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionAbstractStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionCommonReaderLoginStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionLastReversalReaderLoginStrategy;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ConcreteDeviceSelectionReaderLoginStrategyFactory implements ConcreteDeviceSelectionFactory {

    @Override
    public ConcreteDeviceSelectionAbstractStrategy create(TransactionTypeConv transactionType,
                                                          M4BankMposClientInterface clientInterface,
                                                          ProcessDataHolder processDataHolder,
                                                          ServiceDispatcher serviceDispatcher,
                                                          GetCardReaderForTransactionCallbackHandler getCardReaderCallback) {

        // A null type must be caught here because a switch on a null enum throws
        // NullPointerException. It gets the same common reader-login strategy as the default
        // branch.
        if (transactionType == null) {
            return new ConcreteDeviceSelectionCommonReaderLoginStrategy(clientInterface, processDataHolder,
                    serviceDispatcher, getCardReaderCallback);
        }

        switch (transactionType) {
            case REVERSAL_OF_LAST:
                return new ConcreteDeviceSelectionLastReversalReaderLoginStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, getCardReaderCallback);
            // Every type other than the reversal of the last operation ends up here, for example
            // RECONCILIATION or CANCEL.
            default:
                return new ConcreteDeviceSelectionCommonReaderLoginStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, getCardReaderCallback);
        }
    }

}
