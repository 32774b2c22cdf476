// Stand-in for ru.fenvavo.softpaylibrary.SoftPayController (SoftPOS: the phone's NFC as a
// contactless reader): the called members only. Input through ReaderInput (system properties
// `reader.*` or the file named by `reader.file`):
//   reader.serial / reader.ksn     the device's serial number and KSN
//   reader.nfc      "off" makes init fail (no NFC)
//   reader.pan / reader.expiry (YYMM) / reader.holder   the card tapped (none: the read times out)
//   reader.pin      PIN block entered (hex) -> online PIN; empty -> no CVM
//   reader.cardkey  the card's 3DES key (hex); see ReaderInput.cardKey
// AIDs, CA keys and terminal keys are kept; a payment needs AIDs loaded, and the card's AID must
// be among them. The ARQC is a 3DES CBC-MAC over amount, currency, date, unpredictable number and
// ATC; the issuer answer COMPLETE with code "00" gives APPROVED (TC), anything else DECLINED.
package ru.fenvavo.softpaylibrary;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;
import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.DeviceInformationData;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.PublicKey;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;
import ru.fenvavo.softpaylibrary.data.WriteTerminalKeyDto;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.enums.CompleteAction;
import ru.fenvavo.softpaylibrary.enums.CompleteType;
import ru.fenvavo.softpaylibrary.enums.ErrorType;
import ru.fenvavo.softpaylibrary.enums.HostResponse;
import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;
import ru.fenvavo.softpaylibrary.handler.*;
import ru.fenvavo.util.readerinput.ReaderInput;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Plays a contactless reader without the phone's NFC: card data comes from ReaderInput settings at
 * each readCard call, and the loaded AIDs, CA keys and terminal keys are only kept in memory
 * lists. The card map, cdol string and atc counter are all the state shared between calls, and a
 * completed sendIssuerResults clears the map.
 */
public class SoftPayController implements SoftPayControllerInterface {

    private final List<ApplicationId> aids = new ArrayList<>();
    private final List<PublicKey> publicKeys = new ArrayList<>();
    private final List<WriteTerminalKeyDto> terminalKeys = new ArrayList<>();
    private Map<BaseEmvTag, String> card;
    private String cdol;
    private int atc;

    @Override
    public void init(Context context, ConfigurationDto configuration) throws Exception {
        if ("off".equalsIgnoreCase(ReaderInput.get("nfc"))) {
            throw new Exception("NFC is not available");
        }
    }

    @Override
    public void getDeviceInformation(GetDeviceInfoCallbackHandler handler) {
        String serial = ReaderInput.get("serial");
        if (serial == null) {
            handler.onError(new ErrorData(ErrorType.GET_DEVICE_INFO, "no serial number"));
        } else {
            handler.onGetDeviceInformationSuccess(new DeviceInformationData(serial, ReaderInput.get("ksn")));
        }
    }

    @Override
    public void stop(StopReaderCallbackHandler handler) {
        handler.onStopped();
    }

    @Override
    public void clearPublicKeys(ClearPublicKeyCallbackHandler handler) {
        publicKeys.clear();
        handler.onPublicKeysCleared();
    }

    @Override
    public void loadPublicKeys(List<PublicKey> keys, LoadPublicKeyCallbackHandler handler) {
        if (keys == null || keys.isEmpty()) {
            handler.onError(new ErrorData(ErrorType.LOAD_PUBLIC_KEYS, "no keys"));
            return;
        }
        publicKeys.addAll(keys);
        handler.onPublicKeyLoaded();
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler handler) {
        aids.clear();
        handler.onAidsCleared();
    }

    @Override
    public void loadAids(List<ApplicationId> list, LoadAidCallbackHandler handler) {
        if (list == null || list.isEmpty()) {
            handler.onError(new ErrorData(ErrorType.LOAD_AID_ERROR, "no AIDs"));
            return;
        }
        aids.addAll(list);
        handler.onAidsLoaded();
    }

    @Override
    public void writeTerminalKey(LoadKeysCallbackHandler handler, WriteTerminalKeyDto key) {
        if (key == null || key.getTerminalKey() == null || key.getTerminalKey().getKey() == null) {
            handler.onError(new ErrorData(ErrorType.WRITE_TERMINAL_KEY_ERROR, "no key"));
            return;
        }
        terminalKeys.add(key);
        handler.onKeysLoaded();
    }

    @Override
    public void provideActivity(Activity activity, ProvideActivityCallbackHandler handler) {
        handler.onActivityProvided();
    }

    @Override
    public void readCard(ReadCardDto dto, ReadCardCallbackHandler handler, ReadCardStatusHandler status) {
        status.onPleaseTapCard();
        // The tapped card is read from ReaderInput at once, with no wait for a tap. An absent pan
        // therefore fails here straight away, and the timeout in the dto is never read.
        String pan = ReaderInput.get("pan");
        if (pan == null || pan.isEmpty()) {
            handler.onError(new ErrorData(ErrorType.READ_CARD, "no card tapped"));
            return;
        }
        String aid = ReaderInput.aid(pan);
        if (!aids.isEmpty() && !hasAid(aid)) {
            handler.onError(new ErrorData(ErrorType.READ_CARD_DECLINE_ERROR, "card application not supported"));
            return;
        }
        status.onCardTapped();
        String expiry = ReaderInput.get("expiry", "");
        String amount = ReaderInput.amount12(String.valueOf(dto.getAmount()));
        String currency = String.format(Locale.US, "%04d", dto.getCurrencyCode() == null ? 643 : dto.getCurrencyCode().getCode());
        String date = ReaderInput.today();
        String un = ReaderInput.unpredictableNumber();
        atc++;
        String atcHex = String.format(Locale.US, "%04X", atc);
        cdol = amount + "000000000000" + currency + date + un + atcHex;
        card = new EnumMap<>(BaseEmvTag.class);
        card.put(BaseEmvTag.PAN, pan);
        if (!expiry.isEmpty()) card.put(BaseEmvTag.ApplicationExpirationDate, expiry + "31");
        if (ReaderInput.isSet("holder")) card.put(BaseEmvTag.CardHolderName, ReaderInput.hex(ReaderInput.get("holder").getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        String track2 = pan + "D" + expiry + "2010000000000";
        card.put(BaseEmvTag.Track2EquivalentData, track2.length() % 2 == 0 ? track2 : track2 + "F");
        card.put(BaseEmvTag.ApplicationIdentifier, aid);
        card.put(BaseEmvTag.AmountAuthorizedNumeric, amount);
        card.put(BaseEmvTag.TransactionCurrencyCode, currency);
        card.put(BaseEmvTag.TransactionDate, date);
        card.put(BaseEmvTag.UnpredictableNumber, un);
        card.put(BaseEmvTag.ApplicationTransactionCounter, atcHex);
        card.put(BaseEmvTag.TerminalVerificationResults, "0000000000");
        card.put(BaseEmvTag.CryptogramInformationData, "80");
        // The cryptogram is worked out here by ReaderInput from the cdol string. In EMV it is the
        // card itself that generates the application cryptogram, using a key the terminal never
        // sees.
        card.put(BaseEmvTag.ApplicationCryptogram, ReaderInput.cryptogram(cdol));
        status.onPleaseRemoveCard();
        handler.onReadCardSuccess();
    }

    @Override
    public void getTlv(GetTlvCallbackHandler handler) {
        if (card == null) {
            handler.onError(new ErrorData(ErrorType.GET_TLV, "no card read"));
            return;
        }
        handler.onGetTlvSuccess(new GetTlvData(ReaderInput.get("ksn"), new EnumMap<>(card), null, cvm(), null, null));
    }

    @Override
    public void startTransaction(TransactionCallbackHandler handler) {
        if (card == null) {
            handler.onError(new ErrorData(ErrorType.START_TRANSACTION_ERROR, "no card read"));
            return;
        }
        String mac = ReaderInput.cryptogram(cdol + "4D4143");
        String reversalMac = ReaderInput.cryptogram(cdol + "524556");
        handler.onTransactionSuccess(new TransactionResultData(ReaderInput.get("ksn"), new EnumMap<>(card), null, cvm(), mac, reversalMac));
    }

    @Override
    public void sendIssuerResults(IssuerResultsDto issuerResults, CompleteTransactionCallbackHandler handler) {
        if (card == null || issuerResults == null) {
            handler.onError(new ErrorData(ErrorType.COMPLETE_TRANSACTION, "no transaction"));
            return;
        }
        boolean approved = issuerResults.getHostResponse() == HostResponse.COMPLETE && "00".equals(issuerResults.getAuthCode());
        card = null;
        handler.onTransactionCompleted(new CompleteTransactionResultData(
                approved ? CompleteType.APPROVED : CompleteType.DECLINED,
                approved || issuerResults.getHostResponse() != HostResponse.COMPLETE ? CompleteAction.NO_REQUIRES : CompleteAction.REVERSAL));
    }

    private OutcomeContactlessCvm cvm() {
        return ReaderInput.isSet("pin") ? OutcomeContactlessCvm.ONLINE_PIN : OutcomeContactlessCvm.NO_CVM;
    }

    private boolean hasAid(String aid) {
        for (ApplicationId applicationId : aids) {
            if (aid.equalsIgnoreCase(applicationId.getAid())) return true;
        }
        return false;
    }
}
