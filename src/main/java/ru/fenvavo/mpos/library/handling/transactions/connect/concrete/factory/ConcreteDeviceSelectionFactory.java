/*
 * Sets out how a device-selection strategy is built from a transaction type and shared
 * collaborators. A static entry point picks the concrete factory by login mode. Callers first
 * choose a factory with createFactory and then call create on it to get the strategy.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionAbstractStrategy;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public interface ConcreteDeviceSelectionFactory {

    /**
     * True selects the reader-login factory and false the common one. Both map types the same way:
     * the last-reversal type gets its own strategy and all other types share a default.
     */
    static ConcreteDeviceSelectionFactory createFactory(boolean isLoginMode) {
        if (isLoginMode) {
            return new ConcreteDeviceSelectionReaderLoginStrategyFactory();
        }
        return new ConcreteDeviceSelectionCommonStrategyFactory();
    }

    ConcreteDeviceSelectionAbstractStrategy create(TransactionTypeConv transactionType,
                                                   M4BankMposClientInterface clientInterface,
                                                   ProcessDataHolder processDataHolder,
                                                   ServiceDispatcher serviceDispatcher,
                                                   GetCardReaderForTransactionCallbackHandler getCardReaderCallback);

}
