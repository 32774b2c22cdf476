/*
 * Default strategy. It adds nothing to the base class, so a single reader is used at once, and
 * several readers are narrowed only to the type kept in CurrentReaderHolder, when that type is
 * offered.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class DeviceTypeSelectionCommonStrategy extends DeviceTypeSelectionAbstractStrategy {

    public DeviceTypeSelectionCommonStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder,
                                               ServiceDispatcher serviceDispatcher,
                                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

}
