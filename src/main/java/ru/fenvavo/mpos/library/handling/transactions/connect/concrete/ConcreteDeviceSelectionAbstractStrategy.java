package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

/**
 * Абстрактный класс стратегии выбора подключаемого устройства
 */
public abstract class ConcreteDeviceSelectionAbstractStrategy {

    protected M4BankMposClientInterface clientInterface;
    protected ProcessDataHolder processDataHolder;
    protected ServiceDispatcher serviceDispatcher;
    protected GetCardReaderForTransactionCallbackHandler callbackHandler;

    /**
     * Конструктор
     *
     * @param clientInterface     интерфейс общения с клиентом
     * @param processDataHolder   данные про текущий процесс работы библиотеки
     * @param serviceDispatcher   для взаимодействия с сервисом по mpos
     * @param callbackHandler     интерфейс обратной связи с пользователем для функций, связанных с картовыми операциями и сверками итогов
     */
    public ConcreteDeviceSelectionAbstractStrategy(M4BankMposClientInterface clientInterface,
                                                   ProcessDataHolder processDataHolder,
                                                   ServiceDispatcher serviceDispatcher,
                                                   GetCardReaderForTransactionCallbackHandler callbackHandler) {

        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    /**
     * Посылка запроса на подключение выбранного устройства
     *
     * @param selectedDeviceSerialNumber Серийный номер выбранного устройства
     */
    protected final void startConnection(final String selectedDeviceSerialNumber) {
        // The user is notified before the serial number is stored and the reader is selected, so
        // the callback sees the number before any connection attempt.
        callbackHandler.onConnectingProcessStarted(selectedDeviceSerialNumber);
        processDataHolder.setSelectedCardReader(selectedDeviceSerialNumber);
        // The reader is selected together with the device type already kept in processDataHolder,
        // so that type must be set before this call.
        serviceDispatcher.selectCardReader(new SelectCardReaderDto(selectedDeviceSerialNumber, processDataHolder.getDeviceToUse()));
        // The current client command is skipped once the connection request has gone out.
        clientInterface.skipCommand();
    }

    /**
     * Посылка запроса на получение информации о требовании выбора устройства процессу подключения
     *
     * @param boundedDevices Список серийных номеров устройств
     */
    protected final void requestDeviceSelection(final List<String> boundedDevices) {
        callbackHandler.onDeviceToConnectSelectionRequested(boundedDevices);
    }

    /**
     * Метод выбора устройства в простой стратегии
     *
     * @param boundedDevices список серийных номеров подключённых устройств, которые уже удовлетворяют некоторым условиям стратегии
     * @param lastReader     последний подключеный ри
     */
    protected final void selectDevice(List<String> boundedDevices, String lastReader) {
        // Exactly one device goes to the single-device branch; zero or several go to
        // multiDeviceStrategy, which here handles an empty list too.
        if (boundedDevices.size() == 1) {
            singleDeviceStrategy(boundedDevices, lastReader);
        } else {
            multiDeviceStrategy(boundedDevices, lastReader);
        }
    }

    /**
     * Стратегия сценария с единственным подключённым ри
     *
     * @param boundedDevices список серийных номеров подключённых устройств, которые уже удовлетворяют некоторым условиям стратегии
     * @param lastReader     последний подключеный ри
     */
    protected void singleDeviceStrategy(List<String> boundedDevices, String lastReader) {
        // With one device the last reader is ignored and that device is connected.
        startConnection(boundedDevices.get(0));
    }

    /**
     * Стратегия сценария с несколькими подключёнными ри
     *
     * @param boundedDevices список серийных номеров подключённых устройств, которые уже удовлетворяют некоторым условиям стратегии
     * @param lastReader     последний подключеный ри
     */
    protected void multiDeviceStrategy(List<String> boundedDevices, String lastReader) {
        // A reader already held in CurrentReaderHolder takes priority over the list, even if it is
        // not in boundedDevices.
        if (CurrentReaderHolder.getInstance().getReaderId() != null) {
            startConnection(CurrentReaderHolder.getInstance().getReaderId());
        } else {
            // With no current reader the choice is left to the user through the callback.
            requestDeviceSelection(boundedDevices);
        }
    }

    /**
     * Получить серийный номер последнего подключённого ри
     */
    protected String getSerialNumberReader() {
        return LastTransactionHolder.getInstance().getSerialNumberReader();
    }

    /**
     * Найти в списке устройство с заданным серийным номером, либо null
     */
    protected String getLastReader(List<String> boundedDevices, String serialNumber) {
        // Exact match on the serial number; returns null when nothing matches or serialNumber is
        // null, since equals(null) is false.
        return StreamSupport.stream(boundedDevices).filter(s -> s.equals(serialNumber)).findFirst().orElseGet(() -> null);
    }

    /**
     * Стратегия сценария с не найденными ри
     */
    protected final void noDevicesStrategy() {
        // The callback runs first, then the client process is cancelled.
        callbackHandler.onNoBoundedDevicesFound();
        clientInterface.cancel();
    }

    /**
     * Метод выбора нужных считываюших устройств для подключения из уже подключённых
     *
     * @param boundedDevices Список серийных номеров подключённых устройств
     */
    public abstract void selectDevice(List<String> boundedDevices);
}
