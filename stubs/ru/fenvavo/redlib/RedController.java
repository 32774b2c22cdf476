// Stand-in for ru.fenvavo.redlib.RedController (CCT Red / BBPOS EMV swipe reader): the called
// members only. Input through ReaderInput (system properties `reader.*` or file `reader.file`):
//   reader.connect  "fail" makes connecting fail
//   reader.version / reader.serial / reader.ksn      device information
//   reader.pan / reader.expiry (YYMM) / reader.holder / reader.entry (CHIP | MAGSTRIPE)
//   reader.cardkey  the card's 3DES key (hex); see ReaderInput.cardKey
// A chip card answers with its TLV (ARQC computed over amount, currency, date, unpredictable
// number); the host answer's tag 8A "3030" gives APPROVED, anything else DECLINED. A magnetic
// card gives its masked number and the track 2 encrypted under the card key.
package ru.fenvavo.redlib;

import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;
import ru.fenvavo.util.readerinput.ReaderInput;

public class RedController {

    private final RedCallbackReceiver receiver;
    private boolean connected;
    private String cdol;
    private int atc;

    public RedController(Context context, RedCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect() {
        if ("fail".equalsIgnoreCase(ReaderInput.get("connect"))) {
            receiver.onRedReaderConnectionError();
            return;
        }
        connected = true;
        receiver.onRedReaderConnected();
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            receiver.onRedReaderDisconnected();
        }
    }

    public void getDeviceInfo() {
        if (!connected) {
            receiver.onErrorDeviceInformation("not connected");
            return;
        }
        Hashtable<String, String> info = new Hashtable<>();
        info.put("firmwareVersion", ReaderInput.get("version", "RED"));
        info.put("isCharging", "false");
        if (ReaderInput.isSet("serial")) info.put("serialNumber", ReaderInput.get("serial"));
        if (ReaderInput.isSet("ksn")) info.put("emvKsn", ReaderInput.get("ksn"));
        receiver.onReceiveDeviceInformation(info);
    }

    public void readCard(TransactionData data) {
        receiver.onRedPleaseInsertCard();
        String pan = ReaderInput.get("pan");
        if (pan == null || pan.isEmpty()) {
            receiver.onErrorReadCard("no card");
            return;
        }
        String expiry = ReaderInput.get("expiry", "");
        String track2 = pan + "D" + expiry + "2010000000000";
        if ("MAGSTRIPE".equalsIgnoreCase(ReaderInput.get("entry"))) {
            Hashtable<String, String> fields = new Hashtable<>();
            fields.put("maskedPAN", ReaderInput.mask(pan));
            fields.put("expiryDate", expiry);
            if (ReaderInput.isSet("holder")) fields.put("cardholderName", ReaderInput.get("holder"));
            if (ReaderInput.isSet("ksn")) fields.put("ksn", ReaderInput.get("ksn"));
            fields.put("encTrack2", ReaderInput.hex(ReaderInput.tdesCbc(ReaderInput.cardKey(),
                    track2.getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
            receiver.onReceiveTrackCardData(fields);
            return;
        }
        receiver.onRedCardInserted();
        String amount = ReaderInput.amount12(data.getAmount());
        String currency = "0" + (data.getCurrencyCode() == null ? "643" : data.getCurrencyCode());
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
        tags.put("9C", data.getTransactionType() == EmvSwipeController.TransactionType.REFUND ? "20" : "00");
        tags.put("9F02", amount);
        tags.put("5F2A", currency);
        tags.put("9F1A", data.getCountryCode() == null ? currency : data.getCountryCode());
        tags.put("9F37", un);
        tags.put("9F36", atcHex);
        tags.put("9F27", "80");
        tags.put("9F26", ReaderInput.cryptogram(cdol));
        receiver.onReceiveEmvCardData(ReaderInput.tlv(tags));
    }

    public void setOnlineVerificationResult(String tlv) {
        Hashtable<String, String> answer = EmvSwipeController.decodeTlv(tlv);
        boolean approved = "3030".equals(answer.get("8A"));
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("9F27", approved ? "40" : "00");
        tags.put("9F26", ReaderInput.cryptogram((cdol == null ? "" : cdol) + (answer.get("8A") == null ? "" : answer.get("8A"))));
        tags.put("8A", answer.get("8A") == null ? "5A33" : answer.get("8A"));
        receiver.onRedPleaseRemoveCard();
        receiver.onCompleteTransaction(approved ? EmvSwipeController.TransactionResult.APPROVED
                : EmvSwipeController.TransactionResult.DECLINED, ReaderInput.tlv(tags));
    }

    public void selectedApplicationIdentifier(String aid) {
        // one application on the emulated card: nothing to choose
    }
}
