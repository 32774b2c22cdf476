// Stand-in for ru.fenvavo.util.d200lib.D200Controller (PAX D200 host reader over Bluetooth): the
// called members only. The "device" takes its input through ReaderInput (system properties
// `reader.*` or the file named by `reader.file`):
//   reader.connect  "fail" makes connecting fail     reader.version  device information text
//   reader.pan / reader.expiry / reader.entry / reader.pin   the card presented for a payment/refund
//   reader.result   host result code (default 0)     reader.auth     authorisation code
//   reader.tid      terminal number
// A payment or refund without a presented card ends with result code 1 and "no card". Operations
// are numbered from 1; the RRN is made from the date and that number.
package ru.fenvavo.util.d200lib;

import android.bluetooth.BluetoothDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionInputData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;
import ru.fenvavo.util.d200lib.enums.CardEntryType;
import ru.fenvavo.util.d200lib.enums.OperationType;
import ru.fenvavo.util.readerinput.ReaderInput;

public class D200Controller {

    private final ExternalD200CallbackReceiver receiver;
    private boolean connected;
    private int operationNumber;

    public D200Controller(ExternalD200CallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void init() {
        connected = false;
    }

    public void connect(BluetoothDevice device) {
        if (device == null || "fail".equalsIgnoreCase(ReaderInput.get("connect"))) {
            receiver.onConnectionError(device == null ? "no device" : "connection refused");
            return;
        }
        connected = true;
        receiver.onConnected();
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            receiver.onDisconnected();
        }
    }

    public void getInformation() {
        receiver.onDeviceInformationReceived(new DeviceInformationData(ReaderInput.get("version", "D200")));
    }

    public void makeTransaction(TransactionInputData input) {
        TransactionResultData result = new TransactionResultData();
        operationNumber++;
        Date now = new Date();
        result.requestId = operationNumber;
        result.operationDateTime = now;
        result.transactionNumber = String.valueOf(operationNumber);
        result.terminalNumber = ReaderInput.get("tid");
        OperationType type = input.getOperationType();
        boolean withCard = type == OperationType.PAYMENT || type == OperationType.REFUND;
        if (withCard && !ReaderInput.isSet("pan")) {
            result.resultCode = 1;
            result.errorMessage = "no card";
            receiver.onTransactionCompleted(result);
            return;
        }
        result.resultCode = Integer.parseInt(ReaderInput.get("result", "0"));
        result.rrn = type == OperationType.REFUND && input.getReferenceNumber() != null
                ? input.getReferenceNumber()
                : new SimpleDateFormat("yyDDD", Locale.US).format(now) + String.format(Locale.US, "%07d", operationNumber);
        if (withCard) {
            String pan = ReaderInput.get("pan");
            result.maskedCardNumber = ReaderInput.mask(pan);
            result.cardNumberHash = ReaderInput.hash(pan);
            result.cardExpiryDate = ReaderInput.get("expiry");
            result.paymentSystemName = ReaderInput.paymentSystem(pan);
            result.pinEntered = ReaderInput.isSet("pin");
            result.cardEntryType = CardEntryType.of(ReaderInput.get("entry", "CHIP"));
            result.authorizationCode = result.resultCode == 0 ? ReaderInput.get("auth") : null;
        }
        result.receipt = type + " " + String.format(Locale.US, "%d.%02d", input.getAmount() / 100, input.getAmount() % 100)
                + (result.maskedCardNumber != null ? " " + result.maskedCardNumber : "")
                + " RC=" + result.resultCode;
        receiver.onTransactionCompleted(result);
    }
}
