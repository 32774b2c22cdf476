/*
 * Device selection for the reader-login flow, which matches bound devices against the session
 * login and connects only to a match.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class ConcreteDeviceSelectionCommonReaderLoginStrategy extends ConcreteDeviceSelectionReaderLoginStrategy {

    public ConcreteDeviceSelectionCommonReaderLoginStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher,
                                                            GetCardReaderForTransactionCallbackHandler callbackHandler) {

        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> boundedDevices) {
        // With no match, lastReader is null and the inherited single- and multi-device branches
        // both call noDevicesStrategy, which reports no devices and cancels; an empty list also
        // ends there.
        super.selectDevice(boundedDevices, getLastReader(boundedDevices, getSerialNumberReader()));
    }
}
