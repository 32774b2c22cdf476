/*
 * Default device selection, which looks up the last transaction's reader serial number among bound
 * devices and hands the list to the shared single/multi-device logic.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class ConcreteDeviceSelectionCommonStrategy extends ConcreteDeviceSelectionAbstractStrategy {

    public ConcreteDeviceSelectionCommonStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher,
                                                 GetCardReaderForTransactionCallbackHandler callbackHandler) {

        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> boundedDevices) {
        // A single device is connected directly; otherwise the reader in CurrentReaderHolder is
        // connected if set, else the user is asked to choose, even for an empty list.
        super.selectDevice(boundedDevices, getLastReader(boundedDevices, getSerialNumberReader()));
    }
}
