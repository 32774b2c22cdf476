package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;

/**
 * The Aisino reader controller as the card-reader library drives it, for the terminal's own
 * reader (aisino_a90lib) and the Bluetooth one (asinalib). Commands run one at a time in the order
 * given; each reports through its handler.
 */
public interface AisinoControllerInterface {

    /** Sets the controller up; the receiver may be null when every command gets its own handler. */
    void init(AisinaCallbackReceiver callbackReceiver, Context context, Configuration configuration);

    /** Drops queued commands and the data of the current card. */
    void cleanData();

    void stop(StopCallbackHandler callback);

    void connect(String deviceAddress, int timeout, ConnectionCallbackHandler callback);

    void disconnect(ConnectionCallbackHandler callback);

    void enableLogging();

    void getVersion(GetVersionCallbackHandler callback);

    void getSerialNumber(GetSerialNumberCallbackHandler callback);

    void getKsn(GetKsnCallbackHandler callback);

    void writeMasterKey(MasterKeyDto masterKeyDto, LoadKeysCallbackHandler callback);

    void writeSessionKey(SessionKeyDto sessionKeyDto, LoadKeysCallbackHandler callback);

    void checkKcv(CheckKcvCallbackHandler callback, CheckKcvData checkKcvData);

    void encryptByCustomKey(EncryptByCustomSessionKeyCallbackHandler callback, EncryptByCustomSessionKeyData data);

    void calculateMac(MacCalculationDataCallbackHandler callback, MacCalculationData macCalculationData);

    void clearAids(ClearAidsCallbackHandler callback);

    void addAid(ApplicationId aid, LoadAidCallbackHandler callback);

    void clearPublicKeys(ClearPublicKeysCallbackHandler callback);

    void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callback);

    /**
     * Reads a card; the callback is a ReadCardCallbackHandler (the retry path of the card-reader
     * library hands the handler back typed as CardStatusCallbackHandler).
     */
    void readCard(CardStatusCallbackHandler callback, ReadCardData readCardData);

    /** Reads PAN, holder name and expiry; the callback is a GetCardDataCallbackHandler. */
    void getCardData(CardStatusCallbackHandler callback, GetCardData getCardData);

    void startTransaction(TransactionData transactionData, TransactionCallbackHandler callback,
                          StatusCallback statusCallback);

    void completeTransaction(CompleteTransactionData completeTransactionData,
                             CompleteTransactionCallbackHandler callback);

    void getTlv(GetTlvCallbackHandler callback);

    void addPinpadClickListener(Activity activity);

    void scanBarcode(ScanBarcodeHandler callback, ScanBarcodeData scanBarcodeData);

    void updateFirmware(UpdateFirmwareCallbackHandler callback, String filePath, String version);
}
