// Stand-in for ru.fenvavo.util.spirelib.SpireController (Spire SPm2 Bluetooth card reader and PIN
// pad): the called members only. Input through ReaderInput (system properties `reader.*` or the
// file named by `reader.file`):
//   reader.connect  "fail" aborts connecting        reader.version / reader.serial  device information
//   reader.pan / reader.expiry (YYMM) / reader.holder / reader.entry (CHIP | CONTACTLESS | MAGSTRIPE)
//   reader.pin      PIN block entered on the pad (hex); empty = no PIN
//   reader.ksn      KSN of the PIN block / encrypted track; reader.cardkey (see ReaderInput)
// Without a card the transaction ends with termination USER_TIME_OUT. The host answer's code "00"
// completes the chip transaction, any other declines it. AIDs and uploaded files are kept.
package ru.fenvavo.util.spirelib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.fenvavo.util.readerinput.ReaderInput;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.ControlData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.dto.RequestApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.RequestUpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationReason;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SpireController {

    private static final int BLOCK = 1024;

    private ExternalSpireCallbackReceiver receiver;
    private ReaderConfiguration configuration;
    private boolean connected;
    private final List<ApplicationIdentifier> aids = new ArrayList<>();
    private final Map<String, byte[]> files = new java.util.HashMap<>();
    private Map<BaseEmvTag, String> card;
    private long amount;
    private String currency = "0643";
    private String cdol;
    private int atc;

    public void setCallbackReceiver(ExternalSpireCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void init(Context context, ReaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void enableLogging() {
    }

    public void connect(BluetoothDevice device) {
        if (device == null || "fail".equalsIgnoreCase(ReaderInput.get("connect"))) {
            receiver.onConnectionProcessAborted();
            return;
        }
        connected = true;
        receiver.onConnected();
        receiver.onPingSuccess();
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            receiver.onDisconnected();
        }
    }

    public void rebootTerminal() {
        connected = false;
    }

    public void quitTransactionMode() {
        card = null;
    }

    public void terminatePrompt() {
        if (card != null) {
            card = null;
            receiver.onTransactionTermination(new TransactionTerminationResponseData(TransactionTerminationReason.USER_CANCELLED));
        }
    }

    public void getInformation() {
        receiver.onReceiveDeviceInformation(new DeviceInformationResponseData(ReaderInput.get("version", "SPM2-70A"), ReaderInput.get("serial")));
    }

    public void getControlInitialization(ControlData controlData) {
        receiver.onControlCommandComplete();
    }

    public Completable clearAids() {
        return Completable.fromAction(aids::clear);
    }

    public Completable loadAids(List<ApplicationIdentifier> list) {
        return Completable.fromAction(() -> {
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("no AIDs");
            }
            aids.addAll(list);
        });
    }

    public void uploadFile(byte[] data, String name) {
        if (data == null || data.length == 0 || name == null) {
            receiver.onFileUploadAborted(SpireFileUploadResponseResult.ABORTED);
            return;
        }
        receiver.onFileUploadStarted();
        int blocks = (data.length + BLOCK - 1) / BLOCK;
        for (int i = 1; i <= blocks; i++) {
            receiver.onFileBlockUploaded(i, blocks);
        }
        files.put(name, data.clone());
        receiver.onFileUploaded();
    }

    public void startTransaction(EnterTransactionModeData data, SpireTransactionType type, long amount, SpireProcessType processType) {
        this.amount = amount;
        if (data != null && data.getTerminalCurrencyCode() != null) {
            currency = String.format(Locale.US, "%04d", Integer.parseInt(data.getTerminalCurrencyCode()));
        }
        receiver.onAmountConfirmed();
        String pan = ReaderInput.get("pan");
        if (pan == null || pan.isEmpty()) {
            receiver.onTransactionTermination(new TransactionTerminationResponseData(TransactionTerminationReason.USER_TIME_OUT));
            return;
        }
        String entry = ReaderInput.get("entry", "CHIP").toUpperCase(Locale.US);
        String expiry = ReaderInput.get("expiry", "");
        String track2 = pan + "D" + expiry + "2010000000000";
        if ("MAGSTRIPE".equals(entry)) {
            if (configuration != null && configuration.isMagneticStripeDisabled()) {
                receiver.onTransactionTermination(new TransactionTerminationResponseData(TransactionTerminationReason.CHIP_READ_FAILURE));
                return;
            }
            card = new EnumMap<>(BaseEmvTag.class);
            receiver.onReceiveCardSwiped();
            receiver.onReceiveTrackData(new GetSwipedTransactionResponseData(ReaderInput.get("ksn"),
                    ReaderInput.hex(ReaderInput.tdesCbc(ReaderInput.cardKey(), track2.getBytes(java.nio.charset.StandardCharsets.US_ASCII)))));
            return;
        }
        card = cardTags(pan, expiry, track2);
        if ("CONTACTLESS".equals(entry)) {
            receiver.onReceiveCardTapped();
            generateAc();
            receiver.onReceiveEmvTagsBeforeGoOnline(new EnumMap<>(card));
        } else {
            receiver.onChipCardInserted();
            receiver.onReceiveTransactionAndApplicationData(new GetTransactionAndApplicationResponseData(ReaderInput.aid(pan)));
        }
    }

    public void sendGetTransactionAndApplicationDataResponse(RequestApplicationAndTransactionData data) {
        if (card == null) return;
        String pan = card.get(BaseEmvTag.PAN);
        receiver.onReceiveUpdateTransactionData(new UpdateTransactionDataResponseData(pan.substring(0, Math.min(6, pan.length()))));
    }

    public void updateTransactionParametersAfterCardReading(RequestUpdateTransactionParametersAfterCardReadingData data) {
        if (card == null) return;
        if (data != null && data.getTerminalCapabilities() != null) {
            card.put(BaseEmvTag.TerminalCapabilities, data.getTerminalCapabilities());
        }
        String pin = ReaderInput.get("pin");
        if (pin != null && !pin.isEmpty()) {
            receiver.onReceivePinEnteredEvent();
            receiver.onReceiveOnlinePin(pin, ReaderInput.get("ksn"));
        } else {
            receiver.onReceivePinEntryByPassedEvent();
        }
        generateAc();
        receiver.onReceiveEmvTagsBeforeGoOnline(new EnumMap<>(card));
    }

    public void sendSwipedTransactionAmount(boolean onlinePin, boolean bypassPin) {
        String pin = ReaderInput.get("pin");
        if (onlinePin && pin != null && !pin.isEmpty()) {
            receiver.onReceivePinEnteredEvent();
            receiver.onReceiveOnlinePin(pin, ReaderInput.get("ksn"));
        } else if (onlinePin && !bypassPin) {
            receiver.onTransactionTermination(new TransactionTerminationResponseData(TransactionTerminationReason.USER_CANCELLED));
            return;
        }
        receiver.onWaitingToCompleteSwipedTransaction();
    }

    public void completeSwipedTransaction(SpireSwipedTransactionResult result) {
        card = null;
    }

    public void goOnlineInIccTransaction(GoOnlineData data) {
        if (card == null) return;
        boolean approved = data != null && "00".equals(data.getIssuerAuthorizationResponseCode());
        card.put(BaseEmvTag.CryptogramInformationData, approved ? "40" : "00");
        card.put(BaseEmvTag.ApplicationCryptogram, ReaderInput.cryptogram(cdol + (approved ? "3030" : "3035")));
        card = null;
        if (approved) {
            receiver.onCompleteTransaction(SpireCompletionAction.NO_REQUIRES);
        } else {
            receiver.onDeclineTransaction(SpireCompletionAction.NO_REQUIRES);
        }
    }

    public void completeTransaction(CompleteTransactionData data) {
        card = null;
    }

    private Map<BaseEmvTag, String> cardTags(String pan, String expiry, String track2) {
        Map<BaseEmvTag, String> tags = new EnumMap<>(BaseEmvTag.class);
        tags.put(BaseEmvTag.PAN, pan);
        if (!expiry.isEmpty()) tags.put(BaseEmvTag.ApplicationExpirationDate, expiry + "31");
        if (ReaderInput.isSet("holder")) tags.put(BaseEmvTag.CardHolderName, ReaderInput.get("holder"));
        tags.put(BaseEmvTag.Track2EquivalentData, track2.length() % 2 == 0 ? track2 : track2 + "F");
        tags.put(BaseEmvTag.ApplicationIdentifier, ReaderInput.aid(pan));
        tags.put(BaseEmvTag.ApplicationInterchangeProfile, "1980");
        tags.put(BaseEmvTag.TerminalVerificationResults, "0000000000");
        tags.put(BaseEmvTag.AmountAuthorizedNumeric, ReaderInput.amount12(String.valueOf(amount)));
        tags.put(BaseEmvTag.TransactionCurrencyCode, currency);
        tags.put(BaseEmvTag.TransactionDate, ReaderInput.today());
        tags.put(BaseEmvTag.UnpredictableNumber, ReaderInput.unpredictableNumber());
        if (ReaderInput.isSet("ksn")) tags.put(BaseEmvTag.DukptKeySerialNumber, ReaderInput.get("ksn"));
        return tags;
    }

    private void generateAc() {
        atc++;
        String atcHex = String.format(Locale.US, "%04X", atc);
        cdol = card.get(BaseEmvTag.AmountAuthorizedNumeric) + "000000000000" + currency + card.get(BaseEmvTag.TransactionDate)
                + card.get(BaseEmvTag.UnpredictableNumber) + atcHex;
        card.put(BaseEmvTag.ApplicationTransactionCounter, atcHex);
        card.put(BaseEmvTag.CryptogramInformationData, "80");
        card.put(BaseEmvTag.ApplicationCryptogram, ReaderInput.cryptogram(cdol));
    }
}
