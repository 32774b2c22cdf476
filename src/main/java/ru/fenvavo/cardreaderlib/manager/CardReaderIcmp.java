/*
 * Drives a payment terminal through IcmpController and adapts it to the shared CardReader base.
 * Device discovery is done by the controller: connect starts it, onDeviceList shows the names, and
 * selectedReader passes the user's choice back. Most operations build a TransactionComponents,
 * record its TransactionType in the inherited transactionType field, convert it with
 * ConverterTransactionComponentsIcmp and call makeTransaction. The completion, decline and error
 * callbacks then report through cardReaderResponseExternalHandler, using that recorded type to
 * convert the result. Terminal-id and device-information requests keep their handler in a field
 * and are answered by their own callbacks.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.List;

import m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver;
import m4bank.ru.icmplibrary.IcmpController;
import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

import ru.fenvavo.cardreaderlib.data.ReversalTransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoIcmp;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsIcmp;
import ru.fenvavo.cardreaderlib.readers.host.HostReaderTransactionTypeConverter;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.icmp.IcmpTransactionCompletionDataConverter;

public class CardReaderIcmp extends CardReader implements ExternalIcmpCallbackReceiver {


    /**
     * Set and initialised only in newInstance; all requests go to it and its events come back to
     * this object.
     */
    private IcmpController controller;

    /**
     * Written by getCardReaderInformation and read by onDeviceInformationReceived, so the request
     * must precede the reply.
     */
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;

    public static CardReaderIcmp newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderIcmp cardReaderIcmp = new CardReaderIcmp(context, cardReaderConnectionHandler);

        // init receives the Android context and this reader as callback receiver before the reader
        // is handed to the caller.
        cardReaderIcmp.controller = new IcmpController();
        cardReaderIcmp.controller.init(context, cardReaderIcmp);
        return cardReaderIcmp;
    }

    /**
     * Sets the inherited flags marking this as a host reader that supports reversal.
     */
    private CardReaderIcmp(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.hostReader = true;
        this.isSupportReversal = true;
    }


    /**
     * Only starts discovery; the device names arrive later in onDeviceList.
     */
    @Override
    public void connect() {
        this.controller.connect();
    }

    /**
     * The chosen name is passed unchanged to the controller, which resolves it to a device itself.
     */
    @Override
    public void selectedReader(String deviceName) {
        super.selectedReader(deviceName);
        this.controller.selectDeviceFromList(deviceName);
    }

    /**
     * Calls the controller whether or not the reader is currently connected.
     */
    @Override
    public void disconnect() {
        this.controller.disconnect();
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        this.controller.getInformation();


    }

    /**
     * Converts the inherited transactionComponents to the terminal's request form; the progress
     * handler argument is not used here.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        // передаём запрос на чтение платёжной карты платёжному модулю
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(transactionComponents));

    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        super.tidRequest(getMerchantIdGroupHandler);
        // Stored so onMerchantIdGroupCompleted and onMerchantIdGroupError can answer; both skip
        // the call while this field is null.
        this.getMerchantIdGroupHandler = getMerchantIdGroupHandler;
        tidRequest();
    }

    /**
     * Builds a TransactionComponents only to record TID as the current type; it is never sent, and
     * the request itself is getMerchantIdGroup.
     */
    private void tidRequest() {
        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.TID);
        this.transactionType = tc.getTransactionType();
        this.controller.getMerchantIdGroup();
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliation(cardReaderResponseExternalHandler);
        // The handler is stored here as well as passed to the base class, so the completion
        // callbacks report to it.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.reconciliation();
    }

    private void reconciliation() {
        // No amount is set for this reconciliation, whereas the variant that keeps the day open
        // sets one.
        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.RECONCILIATION);
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(tc));
        }

    @Override
    public void reconciliationNotCloseDay(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.reconciliationNotCloseDay(cardReaderResponseExternalHandler);
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.reconciliationNotCloseDay();

    }

    /**
     * Same flow as reconciliation, but with the RECONCILIATION_NOT_CLOSE_DAY type and an amount of
     * "1".
     */
    private void reconciliationNotCloseDay() {
        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.RECONCILIATION_NOT_CLOSE_DAY);
        // Set before the type is recorded and before conversion, so the converter sees the amount
        // of "1".
        tc.setAmount("1");
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(tc));
    }


    /**
     * Requests reversal of the last operation with only the type set; no amount or reference is
     * attached.
     */
    @Override
    public void revertLastOperation() {
        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.REVERSAL_OF_LAST);
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(tc));
    }

    /**
     * Registers the handler through the base class, then sends the same request as the no-argument
     * form.
     */
    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.revertLastOperation(cardReaderResponseExternalHandler);

        this.revertLastOperation();
    }


    /**
     * Cancels a specific operation: the operation number is copied into the RRN and the merchant
     * id is copied too, each only when present.
     */
    @Override
    public void reversalOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler, ReversalTransactionComponents reversalTransactionComponents) {
        super.reversalOperation(cardReaderResponseExternalHandler, reversalTransactionComponents);

        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.CANCEL);

        // A null components object, or a null field inside it, leaves that value unset, so the
        // request may carry only the CANCEL type.
        if (reversalTransactionComponents != null) {
            if (reversalTransactionComponents.getOperationNumber() != null) {
                tc.setRrn(reversalTransactionComponents.getOperationNumber());
            }

            if (reversalTransactionComponents.getMerchantId() != null) {
                tc.setMerchantId(reversalTransactionComponents.getMerchantId());
            }
        }

        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(tc));

    }


    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        super.enterServiceMenu(cardReaderResponseExternalHandler);
        this.enterServiceMenu();
    }

    public void enterServiceMenu() {
        TransactionComponents tc = new TransactionComponents();
        tc.setTransactionType(TransactionType.ENTER_SERVICE_MENU);
        this.transactionType = tc.getTransactionType();
        this.controller.makeTransaction(new ConverterTransactionComponentsIcmp().createTransactionComponents(tc));
    }

    /**
     * Builds TransactionInputData directly with the REQUEST_LAST_TRANSACTION_INFORMATION operation
     * type, skipping ConverterTransactionComponentsIcmp; the result comes back through the usual
     * completion callbacks.
     */
    @Override
    public void getLastTransactionInformation(
            CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
            StatusTransactionHandler statusTransactionHandler
    ) {
        super.getLastTransactionInformation(cardReaderResponseExternalHandler, statusTransactionHandler);

        TransactionInputData tid = new TransactionInputData();
        tid.setIcmpOperationType(IcmpOperationType.REQUEST_LAST_TRANSACTION_INFORMATION);

        // Set so the result is converted as last-transaction information rather than as whatever
        // operation ran before.
        this.transactionType = TransactionType.REQUEST_LAST_TRANSACTION_INFORMATION;
        this.controller.makeTransaction(tid);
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
        // Tells the controller to disconnect before reporting the error to the base class.
        controller.disconnect();
        this.onReaderError();
    }

    /**
     * прерван процесс подключения модуля
     */
    public void onConnectionProcessInterrupted() {
        // Reports an interruption as a reader error without calling controller.disconnect.
        this.onReaderError();
    }

    /**
     * отключения от модуля
     */
    @Override
    public void onDisconnected() {
        this.onReaderDisconnected();
    }

    /**
     * получаем список устройств
     */
    @Override
    public void onDeviceList(List<String> devicesList) {
        // Answers the discovery started by connect; the user's pick then comes back through
        // selectedReader.
        this.viewDeviceOfList(devicesList);
    }

    @Override
    public void onDeviceInformationReceived(InformationResultData informationResultData) {
        //создаём readerInfo и заполняем данными из data
        ReaderInfo readerInfo = new ReaderInfoIcmp();
        readerInfo.createReaderVersion(informationResultData);
        // Both the version and the serial number are filled from the same result before the stored
        // handler is called.
        readerInfo.createSerialNumber(informationResultData);
        this.readerInfoStatusTransactionHandler.success(readerInfo);
    }

    @Override
    public void onTransactionCompleted(TransactionResultData data) {


        // Converted with the host-side form of the type recorded when the operation started.
        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(
                new IcmpTransactionCompletionDataConverter()
                        .convert(
                                data,
                                new HostReaderTransactionTypeConverter()
                                        .convert(this.transactionType)
                        )

        );

    }

    /**
     * Handled exactly like onTransactionCompleted, so the handler receives a decline through the
     * same onTransactionWithHostCompleted call and can only tell it apart by the converted data.
     */
    @Override
    public void onTransactionDecline(TransactionResultData data) {
        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(
                new IcmpTransactionCompletionDataConverter()
                        .convert(
                                data,
                                new HostReaderTransactionTypeConverter()
                                        .convert(this.transactionType)
                        )

        );
    }

    @Override
    public void onTransactionError(String errorMessage) {
        // The error message is not passed on; while connected the handler receives a
        // TransactionCompletionData built with no fields set, and when not connected nothing is
        // reported.
        if (isConnected()) {
            cardReaderResponseExternalHandler.onTransactionWithHostCompleted(
                    new TransactionCompletionData.Builder()
                            .build()
            );
        }
    }

    @Override
    public void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData) {
        // Both the handler and the result must be non-null; otherwise the reply is dropped without
        // any call.
        if (this.getMerchantIdGroupHandler != null && merchantIdResultData != null)
            this.getMerchantIdGroupHandler.onCompleteResultTerminalId(
                    new TerminalIdResultDataConv(
                            merchantIdResultData.getMerchantIdDataList(),
                            merchantIdResultData.getResultCode()
                    )
            );
    }

    /**
     * Reports the failure only when tidRequest has stored a handler.
     */
    @Override
    public void onMerchantIdGroupError() {
        if (this.getMerchantIdGroupHandler != null)
            this.getMerchantIdGroupHandler.onErrorResultTerminalId();
    }

    /**
     * The eight operation types offered for this terminal, including reversal of the last
     * operation and the reconciliation that keeps the day open.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST,
                TransactionType.ENTER_SERVICE_MENU,
                TransactionType.RECONCILIATION,
                TransactionType.RECONCILIATION_NOT_CLOSE_DAY,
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
