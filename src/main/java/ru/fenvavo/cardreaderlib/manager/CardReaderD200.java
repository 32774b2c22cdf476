/*
 * Drives a D200 payment terminal over Bluetooth on behalf of the shared CardReader base. Callers
 * first use connect, which lists paired devices for the user, then selectedReader, which passes
 * the chosen device to the D200Controller. Results come back asynchronously through the
 * ExternalD200CallbackReceiver methods, which forward them to handlers stored earlier.
 * Reconciliation, cancel and service-menu requests each record their TransactionType in the
 * inherited transactionType field just before makeTransaction, because onTransactionCompleted
 * reads that field to convert the terminal's result. Device information works the same way, with
 * its handler kept in a field until onDeviceInformationReceived runs.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoD200;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsD200;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.host.HostReaderTransactionTypeConverter;
import ru.fenvavo.cardreaderlib.readers.host.d200.D200TransactionCompletionDataConverter;
import ru.fenvavo.util.d200lib.D200Controller;
import ru.fenvavo.util.d200lib.ExternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;

public class CardReaderD200 extends CardReader implements ExternalD200CallbackReceiver {

    /**
     * Created in newInstance with this object as its callback receiver, so every controller event
     * arrives at the on... methods below.
     */
    private D200Controller controller;
    /**
     * Null until connect runs; selectedReader checks it and ignores a selection made before any
     * device list was built.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Set by getCardReaderInformation and read by onDeviceInformationReceived, so the request must
     * come before its reply can be delivered.
     */
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;

    /**
     * Construction goes through this factory because the controller needs the finished reader
     * object as its receiver; init is called before the reader is returned to the caller.
     */
    public static CardReaderD200 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderD200 cardReaderD200 = new CardReaderD200(context, cardReaderConnectionHandler);

        cardReaderD200.controller = new D200Controller(cardReaderD200);
        cardReaderD200.controller.init();
        return cardReaderD200;
    }

    /**
     * Sets the inherited flags marking this as a host reader that supports reversal.
     */
    private CardReaderD200(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.hostReader = true;
        this.isSupportReversal = true;
    }



    /**
     * Builds the list the user picks from and ends in viewDeviceOfList; no connection is opened
     * here, that starts only in selectedReader.
     */
    @Override
    public void connect() {
        List<String> selectionServiceList;
        List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // Only bonded devices are offered; an unpaired D200 never appears in the list. A device
        // whose getName returns null is skipped.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // отбираем спаренные устройства, имя которых начинается с D200, в bluetoothDeviceList
        for (BluetoothDevice bt : pairedDevices)
            if(bt.getName() != null && bt.getName().startsWith("D200")) bluetoothDeviceList.add(bt);

        //заполняем список наименованиями устройств
        deviceSelectionService = new DeviceSelectionServiceBluetooth(bluetoothDeviceList,
                new BluetoothDeviceStringConverter());
         selectionServiceList = deviceSelectionService.getSelectionList();
        // Prefixes each entry with its 1-based position, so the entry at index 0 named X is shown
        // as "1 - X", the one at index 1 as "2 - ...", and so on.
        for (int i = 0; i < selectionServiceList.size(); i++) {
            selectionServiceList.set(i, (i + 1) + " - " + selectionServiceList.get(i));
        }
        viewDeviceOfList(selectionServiceList);
    }

    /**
     * Does nothing when connect has not built the selection service yet; otherwise the chosen
     * string is resolved back to its BluetoothDevice through that same service and handed to the
     * controller.
     */
    @Override
    public void selectedReader(String deviceName) {
        // проверяем, что список устройств был сформирован
        if (deviceSelectionService != null) {
            super.selectedReader(deviceName);
            BluetoothDevice device = deviceSelectionService.getObjectById(deviceName);
            // пытаемся подключиться к выбранному устройству
            controller.connect(device);
        }
    }

    @Override
    public void disconnect() {
        // The controller is asked to disconnect only while the inherited statusConnect flag is
        // set; otherwise the call has no effect.
        if (this.statusConnect) {
            this.controller.disconnect();
        }
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        super.tidRequest(getMerchantIdGroupHandler);
        //TODO пока не реализовано для D200
        this.getMerchantIdGroupHandler = getMerchantIdGroupHandler;
        // Answers at once with null instead of querying the terminal, so the handler is called
        // synchronously inside tidRequest.
        this.getMerchantIdGroupHandler.onCompleteResultTerminalId(null);
    }

    /**
     * Stores the handler first, since the reply arrives later in onDeviceInformationReceived and
     * goes to whichever handler is stored at that time.
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        this.controller.getInformation();
    }

    /**
     * Converts the inherited transactionComponents into the D200 request form; the progress
     * handler argument is not used here.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        // передаём запрос на чтение платёжной карты платёжному модулю
        this.controller.makeTransaction(new ConverterTransactionComponentsD200().createTransactionComponents(transactionComponents));
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliation(cardReaderResponseExternalHandler);
        this.reconciliation();
    }

    private void reconciliation() {
        TransactionComponents tc = new TransactionComponents();
        // This non-payment request carries an amount of "0"; the cancel and service-menu requests
        // below do the same.
        tc.setAmount("0");
        tc.setTransactionType(TransactionType.RECONCILIATION);
        // Recorded before the request is sent so that onTransactionCompleted converts the result
        // as a reconciliation.
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsD200().createTransactionComponents(tc));
        }


    /**
     * Sends only the CANCEL type and a "0" amount; no operation number or other reference is
     * attached.
     */
    @Override
    public void revertLastOperation() {
        TransactionComponents tc = new TransactionComponents();
        // todo убрать нули
        tc.setAmount("0");
        tc.setTransactionType(TransactionType.CANCEL);
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsD200().createTransactionComponents(tc));
    }

    /**
     * Registers the handler through the base class, then sends the same cancel request as the
     * no-argument form.
     */
    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.revertLastOperation(cardReaderResponseExternalHandler);

        this.revertLastOperation();
    }

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.enterServiceMenu(cardReaderResponseExternalHandler);
        this.enterServiceMenu();
    }

    /**
     * Public, so it can also be called without a handler; the result is then reported to whatever
     * cardReaderResponseExternalHandler holds when onTransactionCompleted runs.
     */
    public void enterServiceMenu() {
        TransactionComponents tc = new TransactionComponents();
        // todo убрать нули
        tc.setAmount("0");
        tc.setTransactionType(TransactionType.ENTER_SERVICE_MENU);
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsD200().createTransactionComponents(tc));
    }

    /**
     * подключились к модулю - финал подключения модуля
     */
    @Override
    public void onConnected() {
        this.onReaderConnected();
    }

    /**
     * ошибка подключения модуля
     */
    @Override
    public void onConnectionError(String errorMessage) {
        // The controller is told to disconnect before the error is reported to the base class.
        controller.disconnect();
        this.onReaderError();
    }

    /**
     * прерван процесс подключения модуля
     */
    public void onConnectionProcessInterrupted() {
        // Reports the interruption the same way as a connection error, but without calling
        // controller.disconnect.
        this.onReaderError();
    }

    /**
     * отключения от модуля
     */
    @Override
    public void onDisconnected() {
        this.onReaderDisconnected();
    }

    @Override
    public void onDeviceInformationReceived(DeviceInformationData data) {
        //создаём readerInfo и заполняем данными из data
        ReaderInfo readerInfo = new ReaderInfoD200();
        readerInfo.createReaderVersion(data);
        // Delivered to the handler stored by getCardReaderInformation; only the version is filled
        // from data here.
        readerInfoStatusTransactionHandler.success(readerInfo);
    }

    @Override
    public void onTransactionCompleted(TransactionResultData data) {
        // The terminal's result is converted together with the host-side form of the last recorded
        // transactionType, so a reconciliation result is labelled as a reconciliation, a cancel as
        // a cancel, and so on.
        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(
                new D200TransactionCompletionDataConverter()
                        .convert(
                                data,
                                        new HostReaderTransactionTypeConverter()
                                        .convert(this.transactionType)
                        )

        );
    }

    /**
     * The six operation types offered for this terminal; REVERSAL_OF_LAST and
     * RECONCILIATION_NOT_CLOSE_DAY are not among them.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.CANCEL,
                TransactionType.ENTER_SERVICE_MENU,
                TransactionType.RECONCILIATION,
                TransactionType.TID
        };
    }

    /**
     * Always reports contactless support.
     */
    @Override
    public boolean isTypeContactLess() {
        return true;
    }


}
