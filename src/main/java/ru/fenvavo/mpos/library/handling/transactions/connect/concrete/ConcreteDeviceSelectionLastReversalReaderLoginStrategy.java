/*
 * Device selection for a last-reversal flow in reader-login mode. A bound device matching the
 * session login is connected, a login with no matching device is treated as a wrong terminal, and
 * otherwise the inherited reader-login logic runs.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class ConcreteDeviceSelectionLastReversalReaderLoginStrategy extends ConcreteDeviceSelectionReaderLoginStrategy {

    public ConcreteDeviceSelectionLastReversalReaderLoginStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher,
                                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {

        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> boundedDevices) {
        String serialNumberReader = getSerialNumberReader();
        // Matching drops the first six characters of each serial number, so device "ABCDEF123456"
        // matches when the login contains "123456".
        String lastReader = getLastReader(boundedDevices, serialNumberReader);
        if (lastReader != null) {
            startConnection(lastReader);
        } else if (EmptyUtils.nonNullString(serialNumberReader)) {
            LastTransactionHolder.getInstance().setInformationReader(null, null);
            LastTransactionHolder.getInstance().setLastTransaction(null);
            LastTransactionHolder.getInstance().setLastReversalData(null);
            ((LastReversalCardPaymentCallbackHandler) callbackHandler).onWrongTerminal();
            clientInterface.cancel();
        } else {
            // Passing null as lastReader makes both inherited branches call noDevicesStrategy, so
            // this path always reports no devices and cancels.
            super.selectDevice(boundedDevices, null);
        }
    }
}
