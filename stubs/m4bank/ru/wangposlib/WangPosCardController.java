// Stand-in for m4bank.ru.wangposlib.WangPosCardController (WangPos smart-POS built-in card reader
// and PIN pad): the called members only. Input through ReaderInput (system properties `reader.*`
// or the file named by `reader.file`):
//   reader.connect  "fail" makes connecting fail     reader.serial   the terminal's serial number
//   reader.pan / reader.expiry (YYMM) / reader.holder / reader.entry (CHIP | CONTACTLESS | MAGSTRIPE)
//   reader.pin      PIN block the customer enters on the pad (hex); empty = no PIN
//   reader.ksn      KSN of a swiped card's encrypted track; reader.cardkey (see ReaderInput)
// Keys written (TMK in clear, TPK/TAK/TDK under the TMK) are checked against their KCV. The MAC
// of an operation is a 3DES CBC-MAC under a fresh working key, which goes out encrypted under the
// TAK (EWK). The host answer's response code "00" with ONLINE_APPROVE completes; else declined.
package m4bank.ru.wangposlib;

import android.app.Activity;
import android.content.Context;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;
import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.PinCodeDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.dto.ReadCardData;
import m4bank.ru.wangposlib.dto.VerificationOnlineData;
import m4bank.ru.wangposlib.enums.HostResponseCode;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.StopCallbackHandler;
import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;
import ru.fenvavo.util.readerinput.ReaderInput;

public class WangPosCardController {

    private ExternalWangposCallbackReceiver receiver;
    private byte[] tmk, tak;
    private InputTransactionData transaction;
    private String cdol;
    private int atc;

    public void init(Context context, ExternalWangposCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect() {
        if ("fail".equalsIgnoreCase(ReaderInput.get("connect"))) {
            receiver.onConnectionError("connection refused");
            return;
        }
        receiver.onConnected();
    }

    public void stop(StopCallbackHandler handler) {
        transaction = null;
        handler.onStopped();
    }

    public void getInformation() {
        InformationResultData data = new InformationResultData();
        data.setSerialNumber(ReaderInput.get("serial"));
        receiver.onDeviceInformationReceived(data);
    }

    public void writeApplicationIdentifiers(List<ApplicationIdentifierWangPos> list) {
        receiver.onWriteApplicationIdentifiersResult(list == null ? OperationStatus.ERROR : OperationStatus.SUCCESS,
                list == null ? "no AIDs" : null);
    }

    public void writePublicKeys(List<PublicKeyWangPos> list) {
        receiver.onWritePublicKeyResult(list == null ? OperationStatus.ERROR : OperationStatus.SUCCESS,
                list == null ? "no keys" : null);
    }

    public void writeTmk(String key, String kcv) {
        byte[] k = checked(key, kcv, null);
        if (k != null) tmk = k;
        receiver.onWriteTmkResult(k != null ? OperationStatus.SUCCESS : OperationStatus.ERROR, k != null ? null : "KCV mismatch");
    }

    public void writeTpk(String key, String kcv) {
        byte[] k = tmk == null ? null : checked(key, kcv, tmk);
        receiver.onWriteTpkResult(k != null ? OperationStatus.SUCCESS : OperationStatus.ERROR, k != null ? null : tmk == null ? "no TMK" : "KCV mismatch");
    }

    public void writeTak(String key, String kcv) {
        byte[] k = tmk == null ? null : checked(key, kcv, tmk);
        if (k != null) tak = k;
        receiver.onWriteTakResult(k != null ? OperationStatus.SUCCESS : OperationStatus.ERROR, k != null ? null : tmk == null ? "no TMK" : "KCV mismatch");
    }

    public void writeTdk(String key, String kcv) {
        byte[] k = tmk == null ? null : checked(key, kcv, tmk);
        receiver.onWriteTdkResult(k != null ? OperationStatus.SUCCESS : OperationStatus.ERROR, k != null ? null : tmk == null ? "no TMK" : "KCV mismatch");
    }

    public void addPinPadButtons(ButtonKeyboardDto buttons) {
        // the PIN comes from the input; the app's buttons are not driven
    }

    public void addPinpadClickListener(Activity activity) {
        // the PIN comes from the input; no clicks are listened to
    }

    public void startTransaction(InputTransactionData data) {
        transaction = data;
        String pan = ReaderInput.get("pan");
        if (pan == null || pan.isEmpty()) {
            ErrorData error = new ErrorData();
            error.setErrorCode(-1);
            error.setErrorDescription("no card");
            receiver.onTransactionExecutionError(error);
            return;
        }
        String expiry = ReaderInput.get("expiry", "");
        String track2 = pan + "D" + expiry + "2010000000000";
        if ("MAGSTRIPE".equalsIgnoreCase(ReaderInput.get("entry"))) {
            ReadCardData card = new ReadCardData();
            card.setKsn(ReaderInput.get("ksn"));
            card.setEncryptedTrackData(ReaderInput.hex(ReaderInput.tdesCbc(ReaderInput.cardKey(),
                    track2.getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
            receiver.onSwipedTransactionData(card);
            return;
        }
        String amount = ReaderInput.amount12(String.valueOf(data.getAmount()));
        String currency = "0" + (data.getCountryCode() == null ? "643" : data.getCountryCode());
        String date = ReaderInput.today();
        String un = ReaderInput.unpredictableNumber();
        atc++;
        String atcHex = String.format(Locale.US, "%04X", atc);
        cdol = amount + "000000000000" + currency + date + un + atcHex;
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("5A", pan.length() % 2 == 0 ? pan : pan + "F");
        if (!expiry.isEmpty()) tags.put("5F24", expiry + "31");
        if (ReaderInput.isSet("holder")) tags.put("5F20", ReaderInput.hex(ReaderInput.get("holder").getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        tags.put("57", track2.length() % 2 == 0 ? track2 : track2 + "F");
        tags.put("4F", ReaderInput.aid(pan));
        tags.put("82", "1980");
        tags.put("95", "0000000000");
        tags.put("9A", date);
        tags.put("9F02", amount);
        tags.put("5F2A", currency);
        tags.put("9F37", un);
        tags.put("9F36", atcHex);
        tags.put("9F27", "80");
        tags.put("9F26", ReaderInput.cryptogram(cdol));
        tags.put("9F34", ReaderInput.isSet("pin") ? "420300" : "1E0300");
        receiver.onEmvTransactionData(ReaderInput.tlv(tags), null, !ReaderInput.isSet("pin"));
    }

    /** After the app has checked the card data: PIN entry (from the input), MAC, then online. */
    public void proceedTransaction(boolean enterPinViaPinPad, PinCodeDto pinCodeDto) {
        if (transaction == null) return;
        String pinBlock = enterPinViaPinPad ? ReaderInput.get("pin") : null;
        if (enterPinViaPinPad && (pinBlock == null || pinBlock.isEmpty()) && !pinCodeDto.isPinByPass()) {
            ErrorData error = new ErrorData();
            error.setErrorCode(-2);
            error.setErrorDescription("PIN entry cancelled");
            receiver.onTransactionExecutionError(error);
            return;
        }
        receiver.onTransactionProceed(hashes(pinCodeDto.getPan()), this::onlineAnswer);
    }

    private void onlineAnswer(VerificationOnlineData answer) {
        boolean approved = answer != null && answer.getHostResponseCode() == HostResponseCode.ONLINE_APPROVE
                && "00".equals(answer.getResponseCode());
        transaction = null;
        if (approved) {
            receiver.onTransactionCompleted();
        } else {
            receiver.onTransactionDeclined();
        }
    }

    private EncryptedHashesContainer hashes(String pan) {
        StringBuilder data = new StringBuilder();
        data.append(transaction.getAmount()).append('|').append(pan).append('|').append(transaction.getRrn())
                .append('|').append(transaction.getTransactionType());
        byte[] bytes = data.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] wk = new byte[16];
        new SecureRandom().nextBytes(wk);
        byte[] mac = ReaderInput.tdesCbc(wk, bytes);
        String macHex = ReaderInput.hex(java.util.Arrays.copyOfRange(mac, mac.length - 8, mac.length));
        byte[] reversalWk = new byte[16];
        new SecureRandom().nextBytes(reversalWk);
        byte[] reversal = ReaderInput.tdesCbc(reversalWk, ("REVERSAL|" + data).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        String reversalHex = ReaderInput.hex(java.util.Arrays.copyOfRange(reversal, reversal.length - 8, reversal.length));
        String ewk = tak == null ? null : ReaderInput.hex(ecb(Cipher.ENCRYPT_MODE, tak, wk));
        String reversalEwk = tak == null ? null : ReaderInput.hex(ecb(Cipher.ENCRYPT_MODE, tak, reversalWk));
        return new EncryptedHashesContainer(ewk, macHex, reversalEwk, reversalHex);
    }

    private static byte[] checked(String keyHex, String kcv, byte[] kek) {
        if (keyHex == null || keyHex.length() != 32) return null;
        byte[] key = ReaderInput.unhex(keyHex);
        if (kek != null) key = ecb(Cipher.DECRYPT_MODE, kek, key);
        String actual = ReaderInput.hex(ecb(Cipher.ENCRYPT_MODE, key, new byte[8])).substring(0, 6);
        if (kcv != null && !kcv.isEmpty() && !kcv.toUpperCase(Locale.US).startsWith(actual)) return null;
        return key;
    }

    private static byte[] ecb(int mode, byte[] key16, byte[] data) {
        try {
            byte[] key24 = java.util.Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key24, "DESede"));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
