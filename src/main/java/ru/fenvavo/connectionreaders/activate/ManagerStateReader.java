package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

import timber.log.Timber;

/**
 * класс для управления подключением ридера и хранения cardReader
 */

public class ManagerStateReader implements CardReaderConnectionHandler {

    /**
     * Holds the reader created by initCardReader or passed in from outside; null until one is set
     * and again after a disconnect that is not a restart.
     */
    private CardReader cardReader;
    private boolean connectedDevice;
    /**
     * When true, onReaderDisconnected builds and connects a new reader instead of reporting the
     * disconnect; only restartConnection sets it.
     */
    private boolean startNewReaderAfterDisconnect;
    private Context context;
    private ConnectionReader connectionReader;
    private TerminalConfig terminalConfig;
    private ReaderType readerType;


    /**
     * Listens only while a reader is connected: registered in onReaderConnected and unregistered
     * on either disconnect callback.
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Timber.d("Device "+device.getName()+", received "+action+" event.");

            // The filter registered below adds only ACTION_ACL_DISCONNECTED, so the
            // disconnect-requested branch fires only if the filter is widened.
            if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED) || action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                // stopReader clears the restart flag, so a Bluetooth drop always ends with
                // onDisconnected and never with an automatic reconnect.
                stopReader();
            }
        }
    };

    public ManagerStateReader(Context context) {
        cardReader = null;
        connectedDevice = false;
        startNewReaderAfterDisconnect = false;
        this.context =  context;
    }

    public ManagerStateReader(Context context, ConnectionReader connectionReader){
        this(context);
        setConnectionReader(connectionReader);
    }


    /**
     * метод для установки обработчика событий подключения ридера
     * @param connectionReader обработчик событий подключения
     */
    public void setConnectionReader(ConnectionReader connectionReader) {
        Timber.d("setConnectionReader");
        this.connectionReader = connectionReader;
    }
    /**
     * метод для работы с заранее заданным ридером
     *
     * @param cardReader ридер
     * @param deviceName имя ридера
     */
    public CardReader activateReader(CardReader cardReader, String deviceName) {
        Timber.d("activateReader");
        this.cardReader = cardReader;
        // An already connected reader is stored as is; selectedReader is called only for one that
        // is not yet connected.
        if (!cardReader.isConnected()) {
            cardReader.selectedReader(deviceName);
        }
        return cardReader;
    }

    /**
     * метод для создания ридера выбранного типа; если ридер уже подключен, соединение перезапускается
     *
     * @param readerType тип ридера
     * @param terminalConfig конфигурация терминала
     */
    public CardReader activateReader(final ReaderType readerType, final TerminalConfig terminalConfig) {
        Timber.d("activateReader");
        this.readerType = readerType;
        this.terminalConfig = terminalConfig;
        // Both conditions are needed: a reader object can exist without a connection, and only a
        // connected one will deliver the disconnect callback that restartConnection relies on.
        if (cardReader != null && connectedDevice) {
            restartConnection();
        } else {
            makeConnection();
        }
        // After restartConnection this is still the old reader, because the new one is created
        // later in onReaderDisconnected; after makeConnection it may be null if creation failed.
        return cardReader;
    }


    private void makeConnection() {
        Timber.d("makeConnection");
        // Clears a restart left pending, so a fresh connection is not followed by another reader
        // creation on its next disconnect.
        startNewReaderAfterDisconnect = false;
        initAndConnect(readerType);
    }
    /**
     * метод перезапуска соединения с ридером: новый ридер создается после отключения текущего
     */
    private void restartConnection() {
        Timber.d("restartConnection - started");
        // Must be set before disconnect() in case the library calls onReaderDisconnected
        // synchronously inside it.
        startNewReaderAfterDisconnect = true;
        cardReader.disconnect();
        Timber.d("restartConnection - ended");
    }



    private void connectReaderOrError() {
        Timber.d("connectReaderOrError");
        if (cardReader != null) {
            cardReader.connect();
        } else {
            // Reached when SelectCardReaderManager returned null, which has already called
            // onReaderError once, so the handler hears the error twice.
            onReaderError();
        }
    }

    /**
     * метод для установки выбранного ридера.
     * идея метода в том, чтобы в функции возврата списка девайсов (метод viewDeviceOfList)передавать этот метод,
     * передав в этот метод в параметре строчку с именем ридера, дав ему
     * указание подключится таким образом к выбранному ридеру
     *
     * @param deviceName имя ридера
     */

    public void selectReaderFromList(String deviceName) {
        Timber.d("selectReaderFromList");
        // Requires a reader to exist, that is activateReader must have run and created one.
        cardReader.selectedReader(deviceName);
    }

    /**
     * метод для отключения ридера (закрытие соединения, установленного lib)
     */
    public void stopReader() {
        Timber.d("stopReader");
        startNewReaderAfterDisconnect = false;
        if (cardReader != null) {
            cardReader.disconnect();
        }
    }

    /**
     * метод для получения состояния подключения, здесь проверяется только подключен ли ридер
     *
     * @return подключен ли ридер
     */
    public boolean getConnectedDevice() {
        Timber.d("getConnectedDevice");
        return connectedDevice;
    }

    /**
     * метод для инициализации cardreader, реализация находится в SelectCardReaderManager
     *
     * @param readerType выбраный ридер
     * @param context    контекст
     */
    private void initCardReader(final ReaderType readerType, final Context context) {
        Timber.d("initCardReader");
        final SelectCardReaderManager selectReaderTypeManager = new SelectCardReaderManager(readerType);
        cardReader = selectReaderTypeManager.create(context, this, terminalConfig);
    }

    /**
     * методы для обработки состояний ридера: соединение, отключение, сбой, список девайсов
     */

    @Override
    public void onReaderConnected() {
        Timber.d("onReaderConnected");
        connectedDevice = true;
        registerReceiver();
        // registerReceiver runs before the handler is told, so a Bluetooth drop during handler
        // work is still caught.
        connectionReader.onConnected(cardReader);
    }

    @Override
    public void onReaderDisconnected() {
        Timber.d("onReaderDisconnected");
        connectedDevice = false;
        unregisterReceiver();
        if (startNewReaderAfterDisconnect) {
            // Uses the readerType and terminalConfig stored by the last activateReader call.
            initAndConnect(readerType);
        } else {
            // The reader is dropped first, so onDisconnected always receives null.
            cardReader = null;
            connectionReader.onDisconnected(cardReader);
        }
    }

    private void initAndConnect(final ReaderType readerType) {
        Timber.d("setConnectionReader");
        initCardReader(readerType, context);
        connectReaderOrError();
    }

    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        Timber.d("onReaderDisconnectedWithOutCallbacks");
        // Only the state is reset; unlike onReaderDisconnected, the reader is kept and the handler
        // is not notified.
        unregisterReceiver();
        connectedDevice = false;
    }

    @Override
    public void onReaderError() {
        Timber.d("onReaderError");
        connectedDevice = false;
        connectionReader.onConnectedError(cardReader);
    }

    @Override
    public void viewDeviceOfList(List<String> deviceList) {
        Timber.d("viewDeviceOfList");
        connectionReader.onDeviceList(deviceList);
    }


    /**
     * метод для получения класса ридера
     *
     * @return выбранный ридер
     */
    public CardReader getCardReader() {
        Timber.d("getCardReader");
        return cardReader;
    }

    /**
     * метод для установки ридера в данный класс
     *
     * @param cardReader выбранный ридер
     */
    public void setCardReader(CardReader cardReader) {
        Timber.d("setCardReader");
        this.cardReader = cardReader;
    }

    protected void unregisterReceiver() {
        Timber.d("unregisterReceiver");
        try {
            // Android throws if the receiver is not registered, for example on a second disconnect
            // callback; that case is only logged.
            context.unregisterReceiver(mBluetoothReceiver);
        } catch (Exception ex) {
            Timber.d("Can't unregister bluetooth receiver");
        }
    }

    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(mBluetoothReceiver, filter);
    }
}
