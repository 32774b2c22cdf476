/*
 * Turns every call of the common controller interface into a command on one shared scheduler. Each
 * command carries its handler, its data and the API provider from init. Slot choice for keys
 * happens here, when the command is queued: writeMasterKey marks its type in masterKeyWritten
 * before its command runs, so session-key writes, check-value checks and custom-key encryptions
 * queued after it already use that master slot. The card state from readCard sits in the shared
 * ProcessDataHolder, which startTransaction, completeTransaction and getTlv read when they queue.
 * init must run first, since commands take apiProvider from it and startTransaction reads
 * configuration.
 */
package ru.fenvavo.aisino_a90lib;

import android.app.Activity;
import android.content.Context;

import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.constants.GlobalConstants;

import ru.fenvavo.aisino_a90lib.commands.CheckKcvCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearAidsCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearPublicKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.CompleteTransactionCommand;
import ru.fenvavo.aisino_a90lib.commands.EncryptByCustomKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.GetKsnCommand;
import ru.fenvavo.aisino_a90lib.commands.GetSerialNumberCommand;
import ru.fenvavo.aisino_a90lib.commands.GetTlvCommand;
import ru.fenvavo.aisino_a90lib.commands.GetVersionCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadAidCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadPublicKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.MacCalculationDataCommand;
import ru.fenvavo.aisino_a90lib.commands.PaymentCommand;
import ru.fenvavo.aisino_a90lib.commands.ReadCardCommand;
import ru.fenvavo.aisino_a90lib.commands.ScanBarCodeCommand;
import ru.fenvavo.aisino_a90lib.commands.UnsupportedCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesDataKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesMasterKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EncryptByCustomKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerImpl;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerImpl;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.NativeApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.AisinaCallbackReceiver;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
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
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The controller of the A90 terminal's own card reader and PIN pad (PED), over the terminal's SDK.
 * Commands are queued and run one at a time, each on a worker thread; every command reports to its
 * own handler. Keys: master keys in PED slots by type (PIN 0x00, MAC 0x05, data 0x06), session keys
 * PIN 0x01, MAC 0x02, data 0x03, each written under the master key of its type, or under the PIN
 * master key when no master key of its own type was queued. Master keys come in clear (mode 0x03),
 * session keys encrypted under their master key (mode 0x83); a given check value is verified.
 */
public class AisinoController implements AisinoControllerInterface, CommandShedulerCallback {

    /**
     * Prefix of every log tag in the library; commands append their class name to it through
     * getTag.
     */
    public static final String ROOT_TAG = "AisinoA90Library: ";

    private static final int MASTER_KEY_CLEAR_3DES = 0x03;
    private static final int WORKING_KEY_ENCRYPTED_3DES = 0x83;
    /**
     * Key group passed to every KSN read.
     */
    private static final int DUKPT_GROUP = 0x01;
    /**
     * Passed to the payment command for PIN entry; SCAN_TIMEOUT is likewise the only timeout any
     * barcode scan gets.
     */
    private static final int PIN_TIMEOUT = 60000;
    private static final int SCAN_TIMEOUT = 60000;

    /**
     * The fixed list of EMV tags read back from the current transaction for the host.
     */
    private static final BaseEmvTag[] TRANSACTION_TAGS = new BaseEmvTag[]{
            BaseEmvTag.Track2EquivalentData,
            BaseEmvTag.ApplicationCryptogram,
            BaseEmvTag.CryptogramInformationData,
            BaseEmvTag.PAN,
            BaseEmvTag.TransactionCurrencyCode,
            BaseEmvTag.TransactionDate,
            BaseEmvTag.TransactionStatusInformation,
            BaseEmvTag.TransactionType,
            BaseEmvTag.ApplicationInterchangeProfile,
            BaseEmvTag.TransactionCurrencyExponent,
            BaseEmvTag.DedicatedFileName,
            BaseEmvTag.PANSequenceNumber,
            BaseEmvTag.TerminalVerificationResults,
            BaseEmvTag.TerminalCountryCode,
            BaseEmvTag.AmountAuthorizedNumeric,
            BaseEmvTag.ApplicationTransactionCounter,
            BaseEmvTag.UnpredictableNumber,
            BaseEmvTag.TerminalType,
            BaseEmvTag.TerminalApplicationIdentifier,
            BaseEmvTag.CardholderVerificationMethodResult,
            BaseEmvTag.TerminalCapabilities,
            BaseEmvTag.AmountOtherNumeric,
            BaseEmvTag.CardRiskManagementDataObjectList1,
            BaseEmvTag.ICCApplicationVersionNumber,
            BaseEmvTag.IssuerApplicationData,
            BaseEmvTag.ApplicationLabel,
            BaseEmvTag.CardHolderName,
            BaseEmvTag.ApplicationIdentifier,
            BaseEmvTag.ApplicationExpirationDate,
            BaseEmvTag.DataAuthenticationCode,
            BaseEmvTag.CardholderVerificationMethodList,
            BaseEmvTag.AuthorizationResponseCode,
            BaseEmvTag.SignedDynamicApplicationData,
            BaseEmvTag.InterfaceDeviceSerialNumber,
            BaseEmvTag.TransactionCategoryCode,
            BaseEmvTag.TerminalApplicationVersionNumber,
            BaseEmvTag.TransactionSequenceCounter,
            BaseEmvTag.EncryptedTrack2Data,
            BaseEmvTag.CDAResult
    };

    /**
     * Set by init; a null configuration given there is replaced by the builder's default, so
     * startTransaction never sees null after init.
     */
    private Configuration configuration;
    /**
     * Null until init; every command is built with this same reference, so commands queued before
     * init get null.
     */
    private ApiProvider apiProvider;
    /**
     * True only when the configuration asks for a PIN pad and the driver reports it connected; it
     * goes into both key-write command data and turns off the check-value read-back after a
     * session key is written.
     */
    private boolean pinpadConnected;

    private final CommandShedulerImpl commandSheduler;
    /**
     * Card state shared by commands: the read-card command fills it, and payment and TLV commands
     * read it; cleanData empties it.
     */
    private final ProcessDataHolder processDataHolder;
    /**
     * Indexed by MasterKeyType ordinal and sized for three types; every read and write locks on
     * the array itself, because key handlers may run on other threads than the caller.
     */
    private final boolean[] masterKeyWritten = new boolean[3];

    /**
     * Single logging entry for the library; Logger decides whether the text is written.
     */
    public static void log(String level, String tag, String message) {
        Logger.log(level, tag, message);
    }

    /**
     * The scheduler runs commands through an invoker bound to this controller; completion comes
     * back through onCommandExecuted. No command may be queued before init.
     */
    public AisinoController() {
        // The invoker is bound to this controller, so a finished command comes back through
        // onCommandExecuted and is handed to the scheduler.
        commandSheduler = new CommandShedulerImpl(new InvokerImpl(this));
        processDataHolder = new ProcessDataHolder();
    }

    @Override
    public void init(AisinaCallbackReceiver callbackReceiver, Context context, Configuration configuration) {
        this.configuration = configuration != null ? configuration : new Configuration.Builder().build();
        apiProvider = new NativeApiProvider();
        // The SDK's app folder is set before SystemInit_Api, which is given the same path.
        GlobalConstants.CurAppDir = context.getFilesDir().getAbsolutePath();
        // The native SDK takes the files folder as a NUL-terminated byte path.
        SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes(GlobalConstants.CurAppDir + "/\0"), context);
        // The serial PIN pad driver is opened on every init. If it reports no connection it is
        // closed again at once. A connected pad stays open even when the configuration turns the
        // pad off, in which case pinpadConnected is still false.
        apiProvider.getPinpadDriverClient().initSerialComPinpad(true);
        pinpadConnected = this.configuration.isPinpad() && apiProvider.getPinpadDriverClient().isConnected();
        if (!apiProvider.getPinpadDriverClient().isConnected()) {
            apiProvider.getPinpadDriverClient().close();
        }
        log("v", ROOT_TAG, "PinpadConnected: " + pinpadConnected);
    }

    @Override
    public void onCommandExecuted(Command command) {
        commandSheduler.onCommandExecuted(command);
    }

    @Override
    public void cleanData() {
        // apiProvider is null-checked because this may run before init; the queue and the card
        // data are cleared either way.
        commandSheduler.reset();
        processDataHolder.cleanData();
        if (apiProvider != null) {
            apiProvider.clear();
        }
    }

    @Override
    public void stop(StopCallbackHandler handler) {
        // Clears the queue and the card data before stopping the pad driver. The handler is then
        // called on the caller's thread, not through a command.
        cleanData();
        apiProvider.getPinpadDriverClient().stop();
        handler.onStopped();
    }

    @Override
    public void connect(String deviceAddress, int timeout, ConnectionCallbackHandler callback) {
        // The terminal's own reader has no connect step: it is ready after init.
        throw new UnsupportedOperationException("Connect unsupported");
    }

    @Override
    public void disconnect(ConnectionCallbackHandler callback) {
        // Use stop() to release the reader.
        throw new UnsupportedOperationException("Disconnect unsupported");
    }

    @Override
    public void enableLogging() {
        Logger.enable();
    }

    @Override
    public void getVersion(GetVersionCallbackHandler callback) {
        // Commands that need no input get null data, which BaseCommand prints as "null".
        commandSheduler.addCommand(new GetVersionCommand(callback, null, apiProvider));
    }

    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler callback) {
        commandSheduler.addCommand(new GetSerialNumberCommand(callback, null, apiProvider));
    }

    @Override
    public void getKsn(GetKsnCallbackHandler callback) {
        commandSheduler.addCommand(new GetKsnCommand(callback, new GetKsnCommandData(DUKPT_GROUP), apiProvider));
    }

    @Override
    public void writeMasterKey(MasterKeyDto masterKeyDto, LoadKeysCallbackHandler callback) {
        // AK maps to master slot 0x05, DK to 0x06, and PK or any other type to 0x00. The key goes
        // in clear mode 0x03 together with its check value.
        int index = masterKeyIndex(masterKeyDto.getMasterKeyType());
        LoadDesMasterKeyCommandData data = new LoadDesMasterKeyCommandData(masterKeyDto.getKeyData().getKey(),
                masterKeyDto.getKeyData().getKcv(), index, MASTER_KEY_CLEAR_3DES, pinpadConnected);
        // The flag is set now, before the command runs, and the old value is kept, so a session
        // key queued right after already goes under this master. The lock keeps the read and the
        // write together.
        final boolean wasWritten;
        synchronized (masterKeyWritten) {
            wasWritten = masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()];
            masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = true;
        }
        commandSheduler.addCommand(new WriteDesMasterKeyCommand(new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                // Set again on success because an earlier failing write of the same type may have
                // put false back meanwhile. Example: an AK write queued first keeps false, and a
                // second AK write keeps true. If the first fails it sets false, and the second's
                // success restores true.
                synchronized (masterKeyWritten) {
                    masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = true;
                }
                callback.onKeysLoaded();
            }

            @Override
            public void onError(CommandError error) {
                // A failed write restores the value seen at queue time. When no earlier write of
                // this type was queued, later session keys then fall back to the PIN master 0x00.
                synchronized (masterKeyWritten) {
                    masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = wasWritten;
                }
                callback.onError(error);
            }
        }, data, apiProvider));
    }

    @Override
    public void writeSessionKey(SessionKeyDto sessionKeyDto, LoadKeysCallbackHandler callback) {
        SessionKeyType type = sessionKeyDto.getSessionKeyType();
        // Session slot by type: AK 0x02, DK 0x03, PK or anything else 0x01.
        int dataKeyIndex = sessionKeyIndex(type);
        // The master slot is fixed here from masterKeyWritten, when the command is queued, not
        // when it runs; the key arrives encrypted under that master, mode 0x83.
        LoadDesDataKeyCommandData data = new LoadDesDataKeyCommandData.Builder(sessionKeyDto.getKeyData().getKey(),
                dataKeyIndex, masterKeyIndexFor(type), WORKING_KEY_ENCRYPTED_3DES)
                .pinpad(pinpadConnected)
                .build();
        String kcv = sessionKeyDto.getKeyData().getKcv();
        commandSheduler.addCommand(new WriteDesDataKeyCommand(new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                // The written key is checked against the check value the host sent with it.
                byte[] written = new byte[3];
                // With a PIN pad connected nothing is read back and rv stays 0; otherwise the PED
                // fills the three-byte buffer for the written slot.
                int rv = pinpadConnected ? 0 : apiProvider.getPedApi().PEDGetKcv_Api(1, dataKeyIndex, written);
                // The check runs only without a pad and with a non-empty value. The sent value,
                // upper-cased, must begin with the hex of the three bytes read. Example:
                // "a1b2c3d4" passes when toHex gives "A1B2C3", because longer values are compared
                // by their start.
                if (rv == 0 && !pinpadConnected && kcv != null && !kcv.isEmpty()
                        && !kcv.toUpperCase().startsWith(ByteUtils.toHex(written))) {
                    // A mismatch takes this fixed code into the same error path as a failed
                    // read-back, so the handler gets a LOAD_DES_DATA_KEY error either way.
                    rv = -4525;
                }
                if (rv != 0) {
                    callback.onError(new CommandError(rv + "", ru.fenvavo.aisino_a90lib.enums.EmvCodes.getByCode(rv).getDescription(),
                            ErrorType.LOAD_DES_DATA_KEY.getCode()));
                } else {
                    callback.onKeysLoaded();
                }
            }

            @Override
            public void onError(CommandError error) {
                callback.onError(error);
            }
        }, data, apiProvider));
    }

    @Override
    public void checkKcv(CheckKcvCallbackHandler callback, CheckKcvData checkKcvData) {
        SessionKeyType keyType = checkKcvData.getKeyType();
        // The master slot comes from the given master type when there is one, else from the key
        // type as in writeSessionKey. A null key type checks session slot 0x01, with master 0x00
        // unless a master type is given.
        int masterIndex = checkKcvData.getMasterKeyType() != null ? masterKeyIndex(checkKcvData.getMasterKeyType())
                : masterKeyIndexFor(keyType);
        commandSheduler.addCommand(new CheckKcvCommand(callback, new CheckKcvCommandData(checkKcvData,
                keyType == null ? TransactionHelper.PIN_KEY_INDEX : sessionKeyIndex(keyType), masterIndex), apiProvider));
    }

    @Override
    public void encryptByCustomKey(EncryptByCustomSessionKeyCallbackHandler callback, EncryptByCustomSessionKeyData data) {
        // With no master type given, AK is used. If no AK master has been queued, the PIN master
        // 0x00 stands in. The custom key itself always goes to slot 0x09.
        MasterKeyType masterKeyType = data.getMasterKeyType() != null ? data.getMasterKeyType() : MasterKeyType.AK;
        int masterIndex = isMasterWritten(masterKeyType) ? masterKeyIndex(masterKeyType) : TransactionHelper.MASTER_PIN_KEY_INDEX;
        commandSheduler.addCommand(new EncryptByCustomKeyCommand(callback,
                new EncryptByCustomKeyCommandData(data, masterIndex, TransactionHelper.CUSTOM_KEY_INDEX), apiProvider));
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler callback, MacCalculationData macCalculationData) {
        // Always uses MAC session slot 0x02, whichever master it was written under.
        commandSheduler.addCommand(new MacCalculationDataCommand(callback,
                new CalculationMacCommandData(macCalculationData, TransactionHelper.MAC_KEY_INDEX), apiProvider));
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler callback) {
        commandSheduler.addCommand(new ClearAidsCommand(callback, null, apiProvider));
    }

    @Override
    public void addAid(ApplicationId aid, LoadAidCallbackHandler callback) {
        commandSheduler.addCommand(new LoadAidCommand(callback, new LoadAidCommandData(aid), apiProvider));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler callback) {
        commandSheduler.addCommand(new ClearPublicKeysCommand(callback, null, apiProvider));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callback) {
        commandSheduler.addCommand(new LoadPublicKeyCommand(callback, new LoadPublicKeyCommandData(publicKey), apiProvider));
    }

    @Override
    public void readCard(CardStatusCallbackHandler callback, ReadCardData readCardData) {
        // readCard and getCardData build the same command over the shared holder. They differ only
        // in the card data passed and the boolean, which is false here and true for getCardData;
        // the timeout comes from the request.
        commandSheduler.addCommand(new ReadCardCommand(processDataHolder, callback,
                new ReadCardCommandData(readCardData, false, readCardData.getTimeout()), apiProvider));
    }

    @Override
    public void getCardData(CardStatusCallbackHandler callback, GetCardData getCardData) {
        commandSheduler.addCommand(new ReadCardCommand(processDataHolder, callback,
                new ReadCardCommandData(null, true, getCardData.getTimeout()), apiProvider));
    }

    /**
     * Runs cardholder verification and the first cryptogram for the card of the last readCard;
     * the card type and amount come from that read. transactionData must be a
     * CommonTransactionData.
     */
    @Override
    public void startTransaction(TransactionData transactionData, TransactionCallbackHandler callback,
                                 StatusCallback statusCallback) {
        // Any other TransactionData subtype throws ClassCastException here.
        CommonTransactionData commonTransactionData = (CommonTransactionData) transactionData;
        // Card type and amount are taken from the holder when this call queues the command, so
        // readCard must already have finished, not just been queued. PIN entry uses session slot
        // 0x01 and the configured PIN lengths.
        PaymentCommandData data = new PaymentCommandData(commonTransactionData, processDataHolder.getCardInteractionType(),
                PIN_TIMEOUT, processDataHolder.getAmount(), TransactionHelper.PIN_KEY_INDEX,
                configuration.getPinLengthsArray(), statusCallback);
        commandSheduler.addCommand(new PaymentCommand(processDataHolder, callback, data, apiProvider));
    }

    @Override
    public void completeTransaction(CompleteTransactionData completeTransactionData,
                                    CompleteTransactionCallbackHandler callback) {
        // Only PaymentCompleteTransactionData is accepted; the card type is read from the holder
        // now, when the command is queued.
        CompleteTransactionCommandData data = new CompleteTransactionCommandData(
                (PaymentCompleteTransactionData) completeTransactionData, processDataHolder.getCardInteractionType());
        commandSheduler.addCommand(new CompleteTransactionCommand(callback, data, apiProvider));
    }

    @Override
    public void getTlv(GetTlvCallbackHandler callback) {
        // Always asks for the fixed TRANSACTION_TAGS list, whatever the card type; the holder goes
        // along with it.
        commandSheduler.addCommand(new GetTlvCommand(callback, new GetTlvCommandData(TRANSACTION_TAGS),
                processDataHolder, apiProvider));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // The PIN is entered on the terminal's PIN pad, which needs no activity.
    }

    @Override
    public void scanBarcode(ScanBarcodeHandler callback, ScanBarcodeData scanBarcodeData) {
        commandSheduler.addCommand(new ScanBarCodeCommand(callback, new ScanBarcodeCommandData(SCAN_TIMEOUT),
                apiProvider));
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler callback, String filePath, String version) {
        // Unlike connect and disconnect, which throw, this goes through the queue like any other
        // command.
        commandSheduler.addCommand(new UnsupportedCommand(callback, apiProvider));
    }

    /**
     * A null type throws NullPointerException in the switch; unknown constants fall to the PIN
     * master 0x00.
     */
    private static int masterKeyIndex(MasterKeyType type) {
        switch (type) {
            case AK:
                return TransactionHelper.MASTER_MAC_KEY_INDEX;
            case DK:
                return TransactionHelper.MASTER_DATA_KEY_INDEX;
            case PK:
            default:
                return TransactionHelper.MASTER_PIN_KEY_INDEX;
        }
    }

    /**
     * Same mapping rule as for masters: anything other than AK and DK gets the PIN slot 0x01, and
     * null throws.
     */
    private static int sessionKeyIndex(SessionKeyType type) {
        switch (type) {
            case AK:
                return TransactionHelper.MAC_KEY_INDEX;
            case DK:
                return TransactionHelper.DATA_KEY_INDEX;
            case PK:
            default:
                return TransactionHelper.PIN_KEY_INDEX;
        }
    }

    private boolean isMasterWritten(MasterKeyType type) {
        // Reads under the same lock the writers use.
        synchronized (masterKeyWritten) {
            return masterKeyWritten[type.ordinal()];
        }
    }

    /** The master key a session key goes under: that of its own type if written or queued, else the PIN one. */
    private int masterKeyIndexFor(SessionKeyType type) {
        // Maps by constant name, so both enums must share their names or valueOf throws. Example:
        // SessionKeyType.DK becomes MasterKeyType.DK and gives 0x06 once a DK master was queued,
        // else 0x00. A null type counts as PK and gives 0x00 either way.
        MasterKeyType own = type == null ? MasterKeyType.PK : MasterKeyType.valueOf(type.name());
        return isMasterWritten(own) ? masterKeyIndex(own) : TransactionHelper.MASTER_PIN_KEY_INDEX;
    }
}
