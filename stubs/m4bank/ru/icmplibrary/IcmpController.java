// Stand-in for m4bank.ru.icmplibrary.IcmpController (ICMP/uPOS host reader): the called members
// only. Input through ReaderInput (system properties `reader.*` or the file named by `reader.file`):
//   reader.devices  devices found (default "ICMP")  reader.connect  "fail" makes connecting fail
//   reader.version / reader.serial   part and serial number
//   reader.pan / reader.expiry / reader.holder / reader.entry / reader.pin   the card presented
//   reader.result   host result code (default "00"; not "00" = declined)   reader.auth  auth code
//   reader.tid      terminal ids (comma-separated) for the TID request
// A card operation without a presented card fails with onTransactionError("no card"). The last
// operation's result is kept for REQUEST_LAST_TRANSACTION_INFORMATION.
package m4bank.ru.icmplibrary;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.CardEntryType;
import m4bank.ru.icmplibrary.operation.enums.CardPaymentSystem;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;
import ru.fenvavo.util.readerinput.ReaderInput;

public class IcmpController {

    private ExternalIcmpCallbackReceiver receiver;
    private boolean connected;
    private int operationNumber;
    private TransactionResultData last;

    public void init(Context context, ExternalIcmpCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect() {
        List<String> devices = ReaderInput.list("devices");
        if (devices.isEmpty()) {
            devices.add("ICMP");
        }
        receiver.onDeviceList(devices);
    }

    public void selectDeviceFromList(String deviceName) {
        if (deviceName == null || "fail".equalsIgnoreCase(ReaderInput.get("connect"))) {
            receiver.onConnectionError("connection refused");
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
        receiver.onDeviceInformationReceived(new InformationResultData(ReaderInput.get("version", "ICMP"), ReaderInput.get("serial")));
    }

    public void getMerchantIdGroup() {
        List<String> tids = ReaderInput.list("tid");
        if (tids.isEmpty()) {
            receiver.onMerchantIdGroupError();
        } else {
            receiver.onMerchantIdGroupCompleted(new MerchantIdResultData(tids, "00"));
        }
    }

    public void makeTransaction(TransactionInputData input) {
        IcmpOperationType type = input.getIcmpOperationType();
        if (type == IcmpOperationType.REQUEST_LAST_TRANSACTION_INFORMATION) {
            if (last == null) {
                receiver.onTransactionError("no last transaction");
            } else {
                receiver.onTransactionCompleted(last);
            }
            return;
        }
        boolean withCard = type == IcmpOperationType.PAYMENT || type == IcmpOperationType.REFUND;
        if (withCard && !ReaderInput.isSet("pan")) {
            receiver.onTransactionError("no card");
            return;
        }
        operationNumber++;
        Date now = new Date();
        TransactionResultData result = new TransactionResultData();
        result.requestId = operationNumber;
        result.operationDateTime = now;
        result.transactionNumber = String.valueOf(operationNumber);
        List<String> tids = ReaderInput.list("tid");
        result.terminalNumber = tids.isEmpty() ? null : tids.get(0);
        result.resultCode = ReaderInput.get("result", "00");
        result.hostResultCode = result.resultCode;
        result.rrn = type == IcmpOperationType.REVERSAL && input.getOperationNumber() != null
                ? input.getOperationNumber()
                : new SimpleDateFormat("yyDDD", Locale.US).format(now) + String.format(Locale.US, "%07d", operationNumber);
        if (withCard) {
            String pan = ReaderInput.get("pan");
            result.maskedCardNumber = ReaderInput.mask(pan);
            result.cardNumberHash = ReaderInput.hash(pan);
            result.cardExpiryDate = ReaderInput.get("expiry");
            result.cardHolderName = ReaderInput.get("holder");
            result.paymentSystemName = CardPaymentSystem.of(ReaderInput.paymentSystem(pan));
            result.pinEntered = ReaderInput.isSet("pin");
            result.signature = !result.pinEntered;
            result.cardEntryType = CardEntryType.of(ReaderInput.get("entry", "CHIP"));
        }
        boolean approved = "00".equals(result.resultCode) || "0".equals(result.resultCode);
        result.authorizationCode = approved && withCard ? ReaderInput.get("auth") : null;
        result.receipt = type + " " + input.getAmount() + " " + input.getCurrencyCode()
                + (input.getMerchandId() != null ? " MID=" + input.getMerchandId() : "")
                + (result.maskedCardNumber != null ? " " + result.maskedCardNumber : "") + " RC=" + result.resultCode;
        last = result;
        if (approved) {
            receiver.onTransactionCompleted(result);
        } else {
            receiver.onTransactionDecline(result);
        }
    }
}
