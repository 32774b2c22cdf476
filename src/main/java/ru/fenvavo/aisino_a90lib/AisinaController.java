/*
 * Adapts the shared AisinaControllerInterface to a terminal SDK backed by a native library. init
 * sets up the native API provider, the serial pinpad link, the EMV callback and the transaction
 * helper. Most later requests become command objects that are handed to one command scheduler.
 * Card reading, payment, completion and TLV reading all share one ProcessDataHolder, so
 * startTransaction depends on values left there by earlier steps, and cleanData or stop wipes that
 * state. Key writers take their DES branch because encryptType is fixed. onCommandExecuted, the
 * CommandShedulerCallback hook, returns each finished command to the scheduler.
 */
package ru.fenvavo.aisino_a90lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.vanstone.trans.api.LcdApi;
import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.constants.GlobalConstants;

import java.util.List;

import ru.fenvavo.aisino_a90lib.commands.ClearAidsCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearPublicKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.CompleteTransactionCommand;
import ru.fenvavo.aisino_a90lib.commands.EraseKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.GetKsnCommand;
import ru.fenvavo.aisino_a90lib.commands.GetSerialNumberCommand;
import ru.fenvavo.aisino_a90lib.commands.GetTlvCommand;
import ru.fenvavo.aisino_a90lib.commands.GetVersionCommand;
import ru.fenvavo.aisino_a90lib.commands.InstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadAidCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadPublicKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.MacCalculationDataCommand;
import ru.fenvavo.aisino_a90lib.commands.PaymentCommand;
import ru.fenvavo.aisino_a90lib.commands.ReadCardCommand;
import ru.fenvavo.aisino_a90lib.commands.ScanBarCodeCommand;
import ru.fenvavo.aisino_a90lib.commands.UninstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesDataKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesMasterKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTikCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTlkCommand;
import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearAidsCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EraseKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.InstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.UninstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTikCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTlkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerImpl;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerImpl;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;
import ru.fenvavo.aisino_a90lib.enums.Key;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.NativeApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.EmvCallbackTransactionData;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.AisinaCallbackReceiver;
import ru.fenvavo.aisino_common.AisinaControllerInterface;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class AisinaController implements AisinaControllerInterface, CommandShedulerCallback {

    /**
     * Public prefix; every log call in this class passes ROOT_TAG itself as the tag.
     */
    public static final String ROOT_TAG = "AisinaLibrary: ";
    /**
     * Class.toString() yields "class " followed by the fully qualified name, so this tag is
     * ROOT_TAG followed by that text.
     */
    private final static String TAG = ROOT_TAG + AisinaController.class.toString();

    private Configuration configuration;

    private Context context;
    /**
     * Built in init, not in the constructor. Until init runs it is null, and any command created
     * before then would receive a null provider.
     */
    private ApiProvider apiProvider;
    /**
     * Set once in init from the driver's isConnected() result and never rechecked. It is passed to
     * the DES key loads, readCard and scanBarcode so those commands know whether the pinpad link
     * came up.
     */
    private boolean pinpadConnected;

    /**
     * Because this is fixed to DES, each key-writing switch below takes its DES branch. The DUKPT
     * branches would build a WriteKeyCommand instead.
     */
    private final EncryptType encryptType = EncryptType.DES;

    private final int masterDesMode = 0x03;
    /**
     * Mode value passed as the last argument to every LoadDesMasterKeyCommandData and
     * LoadDesDataKeyCommandData builder below.
     */
    private final int workingDesMode = 0x83;
    /**
     * Used only by writeTdk. writeTpk and writeTak pass the literals 1 and 2 in the same builder
     * argument.
     */
    private final int encryptDesMode = 0x03;
    private final int dukptMode = 0x14;

    /**
     * Index 0 is the slot used by writeTerminalMasterPinKey. writeTdk and writeTpk pass the same
     * index when loading their working keys.
     */
    private final int masterPinKeyIndex = 0x00;
    /**
     * Index 5 is used both by writeTerminalMasterMacKey and by writeTak, so the MAC master key and
     * the TAK load name the same index value.
     */
    private final int masterMacKeyIndex = 0x05;
    private final int layerKeyIndex = 0x04;

    /**
     * DUKPT group used by writeTik. getKsn passes the same value as a literal 1.
     */
    private final int groupDukptKeyIndex = 0x01;
    /**
     * 0x10, i.e. 16, passed as the length argument of every DUKPT WriteKeyCommandData.
     */
    private final int keyLength = 0x10;
    private final DukptPinKeyEncryptType dukptPinKeyEncryptType = DukptPinKeyEncryptType.ENCRYPT;
    /**
     * NO_CHECK is passed wherever a KCV mode is required: in writeTik and in each DUKPT key write.
     */
    private final KcvCheckMode kcvCheckMode = KcvCheckMode.NO_CHECK;

    /**
     * Created in init after apiProvider. readCard, startTransaction, addPinpadClickListener,
     * cleanData and stop (through cleanData) all dereference it, so calling them before init
     * throws NullPointerException.
     */
    private EmvCallback emvCallback;

    /**
     * The scheduler, holder and helper are created in the constructor, so they exist before init.
     * processDataHolder is the single payment state carried between readCard, startTransaction,
     * completeTransaction and getTlv.
     */
    private CommandShedulerImpl commandSheduler;
    private ProcessDataHolder processDataHolder;
    private TransactionHelper transactionHelper;

    // Native core of the terminal SDK
    static {
        // Runs once when the class is initialized, before any constructor. If the library is
        // missing, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("A90JavahCore");
    }

    /**
     * Static entry point that forwards to Logger. Output depends on the switch that enableLogging
     * and disableLogging toggle.
     */
    public static void log(String level, String tag, String message) {
        Logger.log(level, tag, message);
    }

    /**
     * Builds only the Java-side pieces. The context, API provider and EMV callback arrive in init,
     * which must run before any command-producing method.
     */
    public AisinaController() {
        initApi();
        // The invoker is given this controller; onCommandExecuted below forwards each finished
        // command to this same scheduler instance.
        commandSheduler = new CommandShedulerImpl(new InvokerImpl(this));
        processDataHolder = new ProcessDataHolder();
        transactionHelper = new TransactionHelper();
    }

    @Override
    public void stop(StopCallbackHandler handler) {
        // Scheduler, holder, EMV and provider state are cleared before the driver is touched, so
        // the scheduler is already reset when the pinpad client is stopped and closed. The isEmpty
        // logs record the client state before and after close().
        cleanData();
        log("v", ROOT_TAG, "PinpadConnected: Stop() start");
        apiProvider.getPinpadDriverClient().stop();
        log("v", ROOT_TAG, "PinpadConnected: Stop() end");
        log("v", ROOT_TAG, "PinpadConnected: closing: " + apiProvider.getPinpadDriverClient().isEmpty());
        log("v", ROOT_TAG, "PinpadConnected: close() start");
        apiProvider.getPinpadDriverClient().close();
        log("v", ROOT_TAG, "PinpadConnected: closing: " + apiProvider.getPinpadDriverClient().isEmpty());
        log("v", ROOT_TAG, "PinpadConnected: close() end");
        // Called on the caller's thread once close() returns. stop does not go through the
        // scheduler.
        handler.onStopped();
    }

    @Override
    public void connect(String serialPort, int timeout, ConnectionCallbackHandler handler) {
        // The pinpad is opened inside init over serial, so explicit connect and disconnect
        // requests fail immediately with an exception.
        throw new UnsupportedOperationException("Connect unsupported");
    }

    @Override
    public void disconnect(ConnectionCallbackHandler handler) {
        throw new UnsupportedOperationException("Disconnect unsupported");
    }

    @Override
    public void onCommandExecuted(Command command) {
        // Invoked for finished commands and passed straight through, so completion tracking stays
        // inside the scheduler rather than in this class.
        commandSheduler.onCommandExecuted(command);
    }

    @Override
    public void init(AisinaCallbackReceiver receiver, Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
        // The lambda captures the init context, so the provider supplies this same context for its
        // lifetime.
        apiProvider = new NativeApiProvider(() -> context);
        // Global SDK directory. The same path is given to SystemInit_Api here and again in
        // addPinpadClickListener.
        GlobalConstants.CurAppDir = context.getFilesDir().getAbsolutePath();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> currentProcessList = am.getRunningAppProcesses();
        // Prepares the dictionary singleton that updateDictionary later reaches through
        // DictionaryHolder.getInstance().
        DictionaryHolder.init();
        // Notify the vendor's insurance service if it is running
        for (ActivityManager.RunningAppProcessInfo processInfo : currentProcessList) {
            if (processInfo.processName.equals("com.vanstone.insurance")) {
                Intent intent = new Intent();
                intent.setAction("com.vanstone.insurance.action");
                intent.putExtra("name", "sample_user");
                context.sendBroadcast(intent);
                // The loop stops at the first matching process, so at most one broadcast is sent
                // per init.
                break;
            }
        }
        // A slash and a NUL character are appended to the directory, giving the native call a
        // terminated path string. The application context is used here; addPinpadClickListener
        // repeats this call with an Activity.
        SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes((GlobalConstants.CurAppDir + "/\0")), context);
        // Opens the serial pinpad link. The outcome is read back through isConnected() rather than
        // from a return value.
        apiProvider.getPinpadDriverClient().initSerialComPinpad(true);
        if (apiProvider.getPinpadDriverClient().isConnected()) {
            pinpadConnected = true;
            log("v", ROOT_TAG, "PinpadConnected: pinpadConnected = true");
        } else {
            pinpadConnected = false;
            log("v", ROOT_TAG, "PinpadConnected: pinpadConnected = false");
            // A client that failed to connect is closed right away. The false flag then flows into
            // key loads, card reads and barcode scans.
            apiProvider.getPinpadDriverClient().close();
        }
        log("v", ROOT_TAG, "PinpadConnected: " + pinpadConnected);
        LcdApi.LcdInit(null);
        // Order matters here. staticInit runs first, then the EmvCallback is built on the provider
        // created above, then dynamicInit receives that callback. Reordering these steps would
        // pass a null callback or a null provider.
        transactionHelper.staticInit();
        emvCallback = new EmvCallback(apiProvider);
        transactionHelper.dynamicInit(emvCallback);
    }


    private void initApi() {
    }

    @Override
    public void enableLogging() {
        Logger.enable();
    }

    @Override
    public void disableLogging() {
        Logger.disable();
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler handler) {

        // The no-argument builder means the command needs no caller data, only the handler and the
        // API provider.
        ClearAidsCommandData data = new ClearAidsCommandData.Builder().build();

        commandSheduler.addCommand(new ClearAidsCommand(handler, data, apiProvider));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler handler) {

        ClearPublicKeysCommandData data = new ClearPublicKeysCommandData.Builder().build();

        commandSheduler.addCommand(new ClearPublicKeysCommand(handler, data, apiProvider));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler handler) {

        // Each call queues a separate command, so loading several public keys or AIDs means
        // several commands passing through the scheduler.
        LoadPublicKeyCommandData data = new LoadPublicKeyCommandData.Builder(publicKey).build();

        commandSheduler.addCommand(new LoadPublicKeyCommand(handler, data, apiProvider));
    }


    @Override
    public void addAid(ApplicationId applicationId, LoadAidCallbackHandler handler) {

        LoadAidCommandData data = new LoadAidCommandData.Builder(applicationId).build();

        commandSheduler.addCommand(new LoadAidCommand(handler, data, apiProvider));
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler handler, String tag, String path) {
        //not used
    }

    @Override
    public void writeTerminalMasterPinKey(String key, LoadKeysCallbackHandler handler) {
        // Only the DES branch runs with the fixed encryptType. The DUKPT branch names Key.TLK and
        // then Key.TMK with the fixed keyLength and NO_CHECK.
        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.TLK,
                        Key.TMK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:
                // DES writes go to slot masterPinKeyIndex (0) with mode workingDesMode (0x83). The
                // pinpad flag records whether init found the pinpad.
                LoadDesMasterKeyCommandData loadDesMasterKeyCommandData = new LoadDesMasterKeyCommandData.Builder(
                        key,
                        masterPinKeyIndex,
                        workingDesMode)
                        .pinpad(pinpadConnected)
                        .build();
                commandSheduler.addCommand(new WriteDesMasterKeyCommand(handler, loadDesMasterKeyCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void writeTerminalMasterMacKey(String key, LoadKeysCallbackHandler handler) {

        // This method matches writeTerminalMasterPinKey except that the DES slot is
        // masterMacKeyIndex (5). Its DUKPT branch is identical to the PIN one, naming Key.TMK as
        // well.
        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.TLK,
                        Key.TMK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:

                LoadDesMasterKeyCommandData loadDesMasterKeyCommandData = new LoadDesMasterKeyCommandData.Builder(
                        key,
                        masterMacKeyIndex,
                        workingDesMode)
                        .pinpad(pinpadConnected)
                        .build();

                commandSheduler.addCommand(new WriteDesMasterKeyCommand(handler, loadDesMasterKeyCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void writeTdk(String key, LoadKeysCallbackHandler handler) {
        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.TLK,
                        Key.TDK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:
                // writeTdk, writeTpk and writeTak differ only in the second and third builder
                // arguments. TDK passes encryptDesMode (3) with index 0, TPK passes 1 with index
                // 0, and TAK passes 2 with index 5.
                LoadDesDataKeyCommandData loadDesDataKeyCommandData = new LoadDesDataKeyCommandData.Builder(
                        key,
                        encryptDesMode,
                        masterPinKeyIndex,
                        workingDesMode)
                        .pinpad(pinpadConnected)
                        .build();
                commandSheduler.addCommand(new WriteDesDataKeyCommand(handler, loadDesDataKeyCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void writeTak(String key, LoadKeysCallbackHandler handler) {

        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.TLK,
                        Key.TAK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:

                // Index 5 matches the one used by writeTerminalMasterMacKey, while TDK and TPK use
                // index 0 like writeTerminalMasterPinKey.
                LoadDesDataKeyCommandData loadDesDataKeyCommandData = new LoadDesDataKeyCommandData.Builder(
                        key,
                        2,
                        masterMacKeyIndex,
                        workingDesMode)
                        .pinpad(pinpadConnected)
                        .build();

                commandSheduler.addCommand(new WriteDesDataKeyCommand(handler, loadDesDataKeyCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void writeTpk(String key, LoadKeysCallbackHandler handler) {

        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.TLK,
                        Key.TPK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:
                LoadDesDataKeyCommandData loadDesDataKeyCommandData = new LoadDesDataKeyCommandData.Builder(
                        key,
                        1,
                        masterPinKeyIndex,
                        workingDesMode)
                        .pinpad(pinpadConnected)
                        .build();
                commandSheduler.addCommand(new WriteDesDataKeyCommand(handler, loadDesDataKeyCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void writeTlk(String key, LoadKeysCallbackHandler handler) {
        // Unlike the other writers, the DUKPT branch names Key.PLAIN rather than Key.TLK as the
        // first key. The DES branch uses its own WriteTlkCommand with a literal index 0x04 instead
        // of the LoadDes builders.
        switch (encryptType) {
            case DUKPT:

                WriteKeyCommandData writeKeyCommandData = new WriteKeyCommandData.Builder(
                        key,
                        kcvCheckMode,
                        "03189EC0",
                        Key.PLAIN,
                        Key.TLK,
                        keyLength)
                        .build();
                commandSheduler.addCommand(new WriteKeyCommand(handler, writeKeyCommandData, apiProvider));
                break;
            case DES:

                WriteTlkCommandData writeTlkCommandData = new WriteTlkCommandData.Builder(
                        0x04,
                        key)
                        .pinpad(pinpadConnected)
                        .build();
                commandSheduler.addCommand(new WriteTlkCommand(handler, writeTlkCommandData, apiProvider));
                break;
            default:
                break;
        }
    }

    @Override
    public void eraseKeys(EraseKeysCallbackHandler handler) {
        // This method takes no key arguments and, unlike the key writers, ignores encryptType and
        // pinpadConnected.
        EraseKeysCommandData data = new EraseKeysCommandData.Builder().build();
        commandSheduler.addCommand(new EraseKeysCommand(handler, data, apiProvider));

    }

    @Override
    public void writeTik(String dukptTikValue, WriteTikCallbackHandler handler) {

        // Not switched on encryptType. It builds a TIK command in group groupDukptKeyIndex (1)
        // with dukptPinKeyEncryptType and NO_CHECK, whichever mode the other writers use.
        WriteTikCommandData writeTikCommandData = new WriteTikCommandData.Builder(
                groupDukptKeyIndex,
                dukptPinKeyEncryptType,
                dukptTikValue,
                "00000000000201000004",
                kcvCheckMode,
                "03189EC0").build();
        commandSheduler.addCommand(new WriteTikCommand(handler, writeTikCommandData, apiProvider));
    }

    @Override
    public void readCard(ReadCardCallbackHandler handler, ReadCardData readCardData) {

        // context and emvCallback come from init. The working-key data is a default build, and
        // Key.TLK.getIndex() supplies the key index.
        ReadCardCommandData readCardCommandData = new ReadCardCommandData(
                context,
                emvCallback,
                new DataForWorkingKeyEncryption.Builder().build(),
                Key.TLK.getIndex(),
                readCardData,
                readCardData.getTransactionType(),
                readCardData.getTimeout(),
                pinpadConnected);

        // The shared holder is given to the command. startTransaction later reads the transaction
        // type, card interaction type and amount back from this holder.
        ReadCardCommand readCardCommand = new ReadCardCommand(processDataHolder, handler, readCardCommandData, apiProvider);

        // Registered on the shared EMV callback before the command is queued, so
        // application-selection prompts during this read reach this handler.
        emvCallback.getEmvCallbackTransactionData().setApplicationSelectionCallback(handler);

        // The currency code is stored here by the controller rather than by the command.
        // startTransaction reads it back, and a later readCard overwrites it.
        processDataHolder.setCurrencyCode(readCardData.getCurrencyCode());

        commandSheduler.addCommand(readCardCommand);
    }

    @Override
    public void readCardContinue(ReadCardCallbackHandler handler, ReadCardData readCardData) {
        // Runs a full readCard again. A new command is built, and the currency code and the
        // application-selection handler are replaced with the new ones.
        readCard(handler, readCardData);
    }

    @Override
    public void startTransaction(TransactionData transactionData, TransactionCallbackHandler handler,
                                 StatusCallback statusCallback) {

        // All four values come from processDataHolder, not from transactionData, so they must be
        // filled before this call. The switch below also requires a non-null transactionType,
        // because switching on a null enum throws NullPointerException.
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        long amount = processDataHolder.getAmount();
        String currencyCode = processDataHolder.getCurrencyCode();

        switch (transactionType) {
            case SALE:
            case RETURN:
            case PRE_AUTHORIZATION:
                break;
        }

        EmvCallbackTransactionData emvCallbackTransactionData = emvCallback.getEmvCallbackTransactionData();

        // The cast requires a CommonTransactionData. Any other TransactionData implementation
        // throws ClassCastException here, before anything is queued.
        CommonTransactionData commonTransactionData = (CommonTransactionData) transactionData;
        // Set on the shared EMV callback data before the payment is queued, so EMV callbacks
        // during this payment see the caller's PIN bypass choice.
        emvCallbackTransactionData.setPinByPass(commonTransactionData.isPinByPass());

        // 60000 is fixed here rather than supplied by the caller. The amount and currency come
        // from the holder, not from transactionData.
        PaymentCommandData paymentCommandData = new PaymentCommandData(
                (CommonTransactionData) transactionData,
                emvCallback,
                transactionType,
                cardInteractionType,
                60000,
                amount,
                currencyCode,
                statusCallback);

        PaymentCommand commandPayment = new PaymentCommand(processDataHolder, handler, paymentCommandData, apiProvider);
        commandSheduler.addCommand(commandPayment);
    }

    @Override
    public void completeTransaction(CompleteTransactionData completeTransactionData,
                                    CompleteTransactionCallbackHandler handler) {

        // Only the card interaction type is passed into the command data. The holder itself goes
        // to the command as well.
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();

        switch (transactionType) {
            case SALE:
            case RETURN:
            case PRE_AUTHORIZATION:
                break;
        }

        CompleteTransactionCommandData completeTransactionCommandData
                = new CompleteTransactionCommandData((PaymentCompleteTransactionData) completeTransactionData, cardInteractionType);

        CompleteTransactionCommand completeTransactionCommand =
                new CompleteTransactionCommand(handler,
                        processDataHolder,
                        completeTransactionCommandData,
                        apiProvider);

        commandSheduler.addCommand(completeTransactionCommand);
    }

    @Override
    public void getKsn(GetKsnCallbackHandler handler) {

        // The KSN is read for group 1, the same group that writeTik writes through
        // groupDukptKeyIndex.
        GetKsnCommand getKsnCommand = new GetKsnCommand(handler,
                new GetKsnCommandData.Builder(1).build(),
                apiProvider);

        commandSheduler.addCommand(getKsnCommand);
    }

    @Override
    public void getVersion(GetVersionCallbackHandler handler) {

        // Version and serial-number commands take no input data, so null is passed as their data
        // object.
        GetVersionCommand getVersionCommand = new GetVersionCommand(handler,
                null,
                apiProvider);

        commandSheduler.addCommand(getVersionCommand);
    }

    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler handler) {
        GetSerialNumberCommand getSerialNumberCommand = new GetSerialNumberCommand(handler,
                null,
                apiProvider);

        commandSheduler.addCommand(getSerialNumberCommand);
    }

    @Override
    public void getTlv(GetTlvCallbackHandler handler) {
        // The same 37 tags are requested on every call, in this order. The shared
        // processDataHolder is passed along with them to the command.
        BaseEmvTag[] baseEmvTags = new BaseEmvTag[]{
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
                BaseEmvTag.DataAuthenticationCode,
                BaseEmvTag.CardholderVerificationMethodList,
                BaseEmvTag.AuthorizationResponseCode,
                BaseEmvTag.SignedDynamicApplicationData,
                BaseEmvTag.InterfaceDeviceSerialNumber,
                BaseEmvTag.TransactionCategoryCode,
                BaseEmvTag.TerminalApplicationVersionNumber,
                BaseEmvTag.TransactionSequenceCounter,
                BaseEmvTag.CDAResult
        };

        GetTlvCommand getTlvCommand = new GetTlvCommand(handler,
                new GetTlvCommandData.Builder(baseEmvTags)
                        .build(),
                processDataHolder,
                apiProvider);

        commandSheduler.addCommand(getTlvCommand);
    }

    @Override
    public void installApk(InstallApkCallbackHandler handler, String packageName, String apkPathFilePath) {

        // The builder takes the file path first and the package name second, the reverse of this
        // method's parameter order.
        InstallApkCommand installApkCommand = new InstallApkCommand(handler,
                new InstallApkCommandData.Builder(apkPathFilePath, packageName)
                        .build(),
                apiProvider);

        commandSheduler.addCommand(installApkCommand);
    }

    @Override
    public void uninstallApk(UninstallApkCallbackHandler uninstallApkCallbackHandler, String packageName) {

        UninstallApkCommand uninstallApkCommand = new UninstallApkCommand(uninstallApkCallbackHandler,
                new UninstallApkCommandData.Builder(packageName)
                        .build(),
                apiProvider);

        commandSheduler.addCommand(uninstallApkCommand);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // Repeats the native system init with the Activity as the context, then points the EMV
        // callback's UI at that Activity. This needs init to have set CurAppDir and created
        // emvCallback.
        SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes((GlobalConstants.CurAppDir + "/\0")), activity);
        emvCallback.updateUI(activity);
    }

    @Override
    public void cleanData() {
        // Clears the EMV callback, then the holder, then the scheduler, then the provider. stop
        // calls this before stopping the pinpad driver, and it throws NullPointerException if init
        // never ran.
        emvCallback.clean();
        processDataHolder.cleanData();
        commandSheduler.reset();
        apiProvider.clear();
    }

    @Override
    public void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData) {

        // The controller itself is passed to the command, together with whether init found the
        // pinpad.
        log("v", ROOT_TAG, "PinpadConnected: scanBarcode: pinpadConnected: " + pinpadConnected);
        ScanBarcodeCommandData scanBarcodeCommandData = new ScanBarcodeCommandData(scanBarcodeData, pinpadConnected);

        ScanBarCodeCommand scanBarCodeCommand = new ScanBarCodeCommand(this, scanBarcodeHandler, scanBarcodeCommandData, apiProvider);

        commandSheduler.addCommand(scanBarCodeCommand);
    }

    @Override
    public void updateDictionary(DictionaryAisino dictionaryAisino) {
        // Updates the singleton prepared by DictionaryHolder.init() during init; this call does
        // not go through the scheduler.
        DictionaryHolder.getInstance().updateDictionary(dictionaryAisino);
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler,
                             MacCalculationData macCalculationData) {
        // The caller's MAC data is wrapped as given. The resulting command is queued like the
        // others and answers through the supplied handler.
        CalculationMacCommandData calculationMacCommandData = new CalculationMacCommandData(macCalculationData);
        MacCalculationDataCommand macCalculationDataCommand = new MacCalculationDataCommand(macCalculationDataCallbackHandler,
                calculationMacCommandData,
                apiProvider);

        commandSheduler.addCommand(macCalculationDataCommand);
    }
}
