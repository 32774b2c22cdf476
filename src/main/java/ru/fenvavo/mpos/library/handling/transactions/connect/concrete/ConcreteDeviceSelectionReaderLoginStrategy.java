package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

/**
 * Login-based selection: a reader is used only when its serial number, minus the first six
 * characters, appears inside the session login.
 */
public abstract class ConcreteDeviceSelectionReaderLoginStrategy extends ConcreteDeviceSelectionAbstractStrategy {
    public ConcreteDeviceSelectionReaderLoginStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher,
                                                      GetCardReaderForTransactionCallbackHandler callbackHandler) {

        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    /**
     * Получить логин текущей сессии
     */
    @Override
    protected String getSerialNumberReader() {
        // Returns the session login rather than a serial number. getLastReader below searches it
        // for part of each serial.
        return serviceDispatcher.getDynamicDataHolder().getSessionDataHolder().getLogin();
    }

    /**
     * Найти в списке устройство, серийный номер которого без первых шести символов содержится в логине, либо null
     */
    @Override
    protected String getLastReader(List<String> boundedDevices, final String serialNumber) {
        // substring(6) throws StringIndexOutOfBoundsException for serials shorter than six
        // characters. A serial of exactly six characters matches any non-null login, because the
        // empty string is contained in every string.
        return StreamSupport.stream(boundedDevices).filter(s -> (serialNumber != null) && serialNumber.contains(s.substring(6, s.length()))).findFirst().orElseGet(() -> null);
    }

    /**
     * Стратегия сценария с единственным подключённым ри
     *
     * @param boundedDevices список серийных номеров подключённых устройств, которые уже удовлетворяют некоторым условиям стратегии
     * @param lastReader     последний подключеный ри
     */
    @Override
    protected void singleDeviceStrategy(List<String> boundedDevices, String lastReader) {
        // A single connected reader that does not match the login is refused and the process is
        // cancelled.
        if (lastReader == null) {
            noDevicesStrategy();
        } else {
            startConnection(lastReader);
        }
    }

    /**
     * Стратегия сценария с несколькими подключёнными ри
     *
     * @param boundedDevices список серийных номеров подключённых устройств, которые уже удовлетворяют некоторым условиям стратегии
     * @param lastReader     последний подключеный ри
     */
    @Override
    protected void multiDeviceStrategy(List<String> boundedDevices, String lastReader) {
        // No user choice here: several readers either connect the one matched to the login or
        // cancel.
        if (lastReader != null) {
            startConnection(lastReader);
        } else {
            noDevicesStrategy();
        }
    }
}
