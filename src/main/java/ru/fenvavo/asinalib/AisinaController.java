/*
 * Implements the terminal controller interface by turning each public call into a command object
 * and queuing it on a CommandShedulerImpl, so device work is done by the scheduled commands rather
 * than by these methods. Key-writing methods choose DES or DUKPT command types from the fixed
 * encryptType and fill them from the key index and mode fields. Card reading, payment, completion
 * and TLV commands all receive the same ProcessDataHolder, which carries transaction type, card
 * interaction type and amount from one step to the next. init must run before calls that rely on
 * the Dictionary language or the helpers' static setup, and cleanData, which stop also runs,
 * clears the holder and resets the scheduler.
 */
package ru.fenvavo.asinalib;

import android.app.Activity;
import android.content.Context;

import com.vanstone.vm20sdk.api.PedApi;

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
import ru.fenvavo.asinalib.commands.ClearAidsCommand;
import ru.fenvavo.asinalib.commands.ClearPublicKeysCommand;
import ru.fenvavo.asinalib.commands.Command;
import ru.fenvavo.asinalib.commands.CompleteTransactionCommand;
import ru.fenvavo.asinalib.commands.ConnectionCommand;
import ru.fenvavo.asinalib.commands.DisconnectionCommand;
import ru.fenvavo.asinalib.commands.EraseKeysCommand;
import ru.fenvavo.asinalib.commands.GetKsnCommand;
import ru.fenvavo.asinalib.commands.GetSerialNumberCommand;
import ru.fenvavo.asinalib.commands.GetTlvCommand;
import ru.fenvavo.asinalib.commands.GetVersionCommand;
import ru.fenvavo.asinalib.commands.InstallApkCommand;
import ru.fenvavo.asinalib.commands.LoadAidCommand;
import ru.fenvavo.asinalib.commands.LoadPublicKeyCommand;
import ru.fenvavo.asinalib.commands.PaymentCommand;
import ru.fenvavo.asinalib.commands.ReadCardCommand;
import ru.fenvavo.asinalib.commands.StopCommand;
import ru.fenvavo.asinalib.commands.UninstallApkCommand;
import ru.fenvavo.asinalib.commands.UpdateFirmwareCommand;
import ru.fenvavo.asinalib.commands.WriteDesDataKeyCommand;
import ru.fenvavo.asinalib.commands.WriteDesLayerKeyCommand;
import ru.fenvavo.asinalib.commands.WriteDesMasterKeyCommand;
import ru.fenvavo.asinalib.commands.WriteKeyCommand;
import ru.fenvavo.asinalib.commands.WriteTikCommand;
import ru.fenvavo.asinalib.commands.data.ClearAidsCommandData;
import ru.fenvavo.asinalib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.asinalib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.asinalib.commands.data.ConnectionCommandData;
import ru.fenvavo.asinalib.commands.data.DisconnectionCommandData;
import ru.fenvavo.asinalib.commands.data.EraseKeysCommandData;
import ru.fenvavo.asinalib.commands.data.GetKsnCommandData;
import ru.fenvavo.asinalib.commands.data.GetTlvCommandData;
import ru.fenvavo.asinalib.commands.data.InstallApkCommandData;
import ru.fenvavo.asinalib.commands.data.LoadAidCommandData;
import ru.fenvavo.asinalib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.asinalib.commands.data.LoadDesLayerKeyCommandData;
import ru.fenvavo.asinalib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.asinalib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.asinalib.commands.data.PaymentCommandData;
import ru.fenvavo.asinalib.commands.data.ReadCardCommandData;
import ru.fenvavo.asinalib.commands.data.UninstallApkCommandData;
import ru.fenvavo.asinalib.commands.data.UpdateFirmwareCommandData;
import ru.fenvavo.asinalib.commands.data.WriteKeyCommandData;
import ru.fenvavo.asinalib.commands.data.WriteTikCommandData;
import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.SelectLanguageManager;
import ru.fenvavo.asinalib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.asinalib.commands.manage.CommandShedulerImpl;
import ru.fenvavo.asinalib.commands.manage.InvokerImpl;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.asinalib.enums.EncryptType;
import ru.fenvavo.asinalib.enums.KcvCheckMode;
import ru.fenvavo.asinalib.enums.Key;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Библиотека интеграции с терминалами Aisino
 */
public class AisinaController implements AisinaControllerInterface, CommandShedulerCallback {

    public static final String ROOT_TAG = "AisinaLibrary: ";
    /**
     * Class.toString prefixes the name with "class ", so this becomes "AisinaLibrary: class
     * ru.fenvavo.asinalib.AisinaController".
     */
    private static final String TAG = ROOT_TAG + AisinaController.class.toString();
    /**
     * Stays null until init is called; each operation is given its own handler instead.
     */
    private AisinaCallbackReceiver callbackReceiver;
    /**
     * Final and set to DES, so the switch in every key-writing method takes its DES branch.
     * Changing it to DUKPT sends the writes through WriteKeyCommand instead.
     */
    private final EncryptType encryptType = EncryptType.DES;
    /**
     * Mode numbers are passed unchanged to the command data. masterDesMode goes to master-key
     * writes and workingDesMode to working-key writes. encryptDesMode goes to layer-key writes,
     * card reads and payments, and dukptMode to payments.
     */
    private final int masterDesMode = 3;
    private final int workingDesMode = 0x83;
    private final int encryptDesMode = 3;
    private final int dukptMode = 20;
    /**
     * DES key indices: master PIN key 0 and master MAC key 5. Working keys sit under them: PIN at
     * 1 under 0, and MAC at 2 under 5. Master keys are loaded under the layer key at 4.
     */
    private final int masterPinKeyIndex = 0;
    private final int masterMacKeyIndex = 5;
    private final int wPinKeyIndex = 1;
    private final int wMacKeyIndex = 2;
    private final int wDataKeyIndex = 3;
    private final int layerKeyIndex = 4;
    /**
     * The same DUKPT group index 1 is used by writeTik, getKsn and the payment command, so
     * changing it moves all three together.
     */
    private final int groupDukptKeyIndex = 1;
    /**
     * Length passed to every DUKPT WriteKeyCommandData.
     */
    private final int keyLength = 16;
    private final DukptPinKeyEncryptType dukptPinKeyEncryptType = DukptPinKeyEncryptType.ENCRYPT;
    /**
     * Applied to every DUKPT key write and to writeTik, so none of these writes asks for a KCV
     * comparison.
     */
    private final KcvCheckMode kcvCheckMode = KcvCheckMode.NO_CHECK;
    /**
     * Every public operation except logging, language setup and cleanData reaches the device only
     * through this queue.
     */
    private CommandShedulerImpl commandSheduler;
    private SelectLanguageManager selectLanguageManager;
    private PedApi ped;
    /**
     * Shared by reference with the read-card, payment, complete-transaction and TLV commands. This
     * lets values stored during one step be read by the next.
     */
    private ProcessDataHolder processDataHolder;
    private TransactionHelper transactionHelper;

    {
        // Instance initializer that runs before any constructor body. initApi must come first
        // because init later uses selectLanguageManager. The scheduler is given an invoker built
        // around this controller.
        initApi();
        commandSheduler = new CommandShedulerImpl(new InvokerImpl(this));
        processDataHolder = new ProcessDataHolder();
        transactionHelper = new TransactionHelper();
    }

    @Override
    public void onCommandExecuted(Command command) {
        // Relays each finished command back to the scheduler, so the scheduler learns about
        // completions reported to the controller as its CommandShedulerCallback.
        commandSheduler.onCommandExecuted(command);
    }

    /**
     * Stores the receiver and sets the shared Dictionary language from the context's resources. It
     * then runs the one-time static setup of the transaction helpers.
     */
    @Override
    public void init(AisinaCallbackReceiver callbackReceiver, Context context, Configuration configuration) {
        this.callbackReceiver = callbackReceiver;
        Dictionary.getInstance().setLanguage(selectLanguageManager.getResourcesLanguage(context));
        // The staticInit guard is a static flag, so calling init again, even on another
        // controller, does not repeat the helper setup.
        transactionHelper.staticInit();

    }

    /**
     * Creates the PED API object and the language manager; called only from the instance
     * initializer.
     */
    private void initApi() {
        ped = new PedApi();
        selectLanguageManager = new SelectLanguageManager();
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler callbackReceiver, String firmwarePath, String firmwareName) {
        UpdateFirmwareCommandData data = new UpdateFirmwareCommandData.Builder(firmwarePath, firmwareName).build();
        commandSheduler.addCommand(new UpdateFirmwareCommand(callbackReceiver, data));
    }

    /**
     * Drops the held transaction data and resets the scheduler first, then queues a StopCommand
     * that carries no data.
     */
    @Override
    public void stop(StopCallbackHandler callbackReceiver) {
        cleanData();
        commandSheduler.addCommand(new StopCommand(callbackReceiver, null));
    }

    /**
     * The MAC address and timeout go into the command data unchanged; the connection itself is
     * made when the scheduler runs the command.
     */
    @Override
    public void connect(String macAdress, int timeout, ConnectionCallbackHandler callbackReceiver) {
        ConnectionCommandData data = new ConnectionCommandData.Builder().macAdress(macAdress).timeout(timeout).build();
        commandSheduler.addCommand(new ConnectionCommand(callbackReceiver, data));
    }

    @Override
    public void disconnect(ConnectionCallbackHandler callbackReceiver) {
        DisconnectionCommandData data = new DisconnectionCommandData.Builder().build();
        commandSheduler.addCommand(new DisconnectionCommand(callbackReceiver, data));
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
    public void clearAids(ClearAidsCallbackHandler callbackReceiver) {
        ClearAidsCommandData data = new ClearAidsCommandData.Builder().build();
        commandSheduler.addCommand(new ClearAidsCommand(callbackReceiver, data));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler callbackReceiver) {
        ClearPublicKeysCommandData data = new ClearPublicKeysCommandData.Builder().build();
        commandSheduler.addCommand(new ClearPublicKeysCommand(callbackReceiver, data));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callbackReceiver) {
        LoadPublicKeyCommandData data = new LoadPublicKeyCommandData.Builder(publicKey).build();
        commandSheduler.addCommand(new LoadPublicKeyCommand(callbackReceiver, data));
    }

    @Override
    public void addAid(ApplicationId aid, LoadAidCallbackHandler callbackReceiver) {
        LoadAidCommandData data = new LoadAidCommandData.Builder(aid).build();
        commandSheduler.addCommand(new LoadAidCommand(callbackReceiver, data));
    }

    /**
     * In DES mode this loads the key as the master PIN key at index 0, under the layer key at
     * index 4. In DUKPT mode it writes a TMK protected by the TLK.
     */
    @Override
    public void writeTerminalMasterPinKey(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                // Argument order: the key, the KCV mode, a fixed hex constant shared by every
                // DUKPT write, the protecting key (TLK), the target key type (TMK) and the length
                // 16.
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.TLK, Key.TMK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesMasterKeyCommandData desData = new LoadDesMasterKeyCommandData.Builder(key, masterPinKeyIndex, layerKeyIndex, masterDesMode).build();
                commandSheduler.addCommand(new WriteDesMasterKeyCommand(callbackReceiver, desData));
                break;
        }
    }

    /**
     * Same as the master PIN key write, except the DES master index is 5 (masterMacKeyIndex). The
     * DUKPT branch builds identical data with TMK as the target.
     */
    @Override
    public void writeTerminalMasterMacKey(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.TLK, Key.TMK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesMasterKeyCommandData desData = new LoadDesMasterKeyCommandData.Builder(key, masterMacKeyIndex, layerKeyIndex, masterDesMode).build();
                commandSheduler.addCommand(new WriteDesMasterKeyCommand(callbackReceiver, desData));
                break;
        }
    }

    /**
     * The DES branch queues a data-key write built with workingDesMode. The DUKPT branch targets
     * the TDK under the TLK.
     */
    @Override
    public void writeTdk(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.TLK, Key.TDK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesDataKeyCommandData wData = new LoadDesDataKeyCommandData.Builder(key, encryptDesMode, masterPinKeyIndex, workingDesMode).build();
                commandSheduler.addCommand(new WriteDesDataKeyCommand(callbackReceiver, wData));
                break;
        }
    }

    /**
     * DES: stores the working MAC key at index 2 under the master MAC key at 5, so
     * writeTerminalMasterMacKey must load index 5 first. DUKPT: targets the TAK.
     */
    @Override
    public void writeTak(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.TLK, Key.TAK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesDataKeyCommandData wData = new LoadDesDataKeyCommandData.Builder(key, wMacKeyIndex, masterMacKeyIndex, workingDesMode).build();
                commandSheduler.addCommand(new WriteDesDataKeyCommand(callbackReceiver, wData));
                break;
        }
    }

    /**
     * DES: stores the working PIN key at index 1 under the master PIN key at 0, so
     * writeTerminalMasterPinKey must load index 0 first. DUKPT: targets the TPK.
     */
    @Override
    public void writeTpk(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.TLK, Key.TPK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesDataKeyCommandData wData = new LoadDesDataKeyCommandData.Builder(key, wPinKeyIndex, masterPinKeyIndex, workingDesMode).build();
                commandSheduler.addCommand(new WriteDesDataKeyCommand(callbackReceiver, wData));
                break;
        }
    }

    /**
     * Loads the key that the master-key writes depend on. DUKPT treats its source as PLAIN rather
     * than TLK. DES writes the layer key at index 4 using encryptDesMode.
     */
    @Override
    public void writeTlk(String key, LoadKeysCallbackHandler callbackReceiver) {
        switch (encryptType) {
            case DUKPT:
                WriteKeyCommandData data = new WriteKeyCommandData.Builder(key, kcvCheckMode, "03189EC0", Key.PLAIN, Key.TLK, keyLength).build();
                commandSheduler.addCommand(new WriteKeyCommand(callbackReceiver, data));
                break;
            case DES:
                LoadDesLayerKeyCommandData desData = new LoadDesLayerKeyCommandData.Builder(key, layerKeyIndex, encryptDesMode).build();
                commandSheduler.addCommand(new WriteDesLayerKeyCommand(callbackReceiver, desData));
                break;
        }
    }

    @Override
    public void eraseKeys(EraseKeysCallbackHandler callback) {
        EraseKeysCommandData data = new EraseKeysCommandData.Builder().build();
        commandSheduler.addCommand(new EraseKeysCommand(callback, data));
    }

    /**
     * Writes the DUKPT initial key into group 1. It uses the fixed encrypt type, a fixed initial
     * serial string and the shared KCV mode, whatever the encryptType setting.
     */
    @Override
    public void writeTik(String tik, WriteTikCallbackHandler callbackReceiver) {
        WriteTikCommandData data = new WriteTikCommandData.Builder(groupDukptKeyIndex, dukptPinKeyEncryptType, tik, "00000000000201000004", kcvCheckMode, "03189EC0")
                .build();
        commandSheduler.addCommand(new WriteTikCommand(callbackReceiver, data));
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler, MacCalculationData data) {
        //TODO calculate mac implement
    }

    @Override
    public void readCard(ReadCardCallbackHandler callbackReceiver, ReadCardData data) {
        // Passes the TLK index from the Key enum, the master and working PIN indices 0 and 1, and
        // encryptDesMode, plus the transaction type and timeout taken from data.
        ReadCardCommandData readCardCommandData = new ReadCardCommandData(data, Key.TLK.getIndex(),
                masterPinKeyIndex, wPinKeyIndex, encryptDesMode, data.getTransactionType(), data.getTimeout());
        // Receives the shared holder, which the later payment and completion steps read from.
        ReadCardCommand command = new ReadCardCommand(processDataHolder, callbackReceiver, readCardCommandData);
        commandSheduler.addCommand(command);
    }

    @Override
    public void readCardContinue(ReadCardCallbackHandler callbackHandler, ReadCardData data) {
        // Builds and queues a fresh ReadCardCommand exactly as readCard does; no state from the
        // earlier read is carried over here beyond what sits in the shared holder.
        readCard(callbackHandler, data);
    }

    /**
     * Takes transaction type, card interaction type and amount from the holder rather than from
     * data, so a card read must have filled the holder first. statusInformer is not passed on.
     */
    @Override
    public void startTransaction(TransactionData data, TransactionCallbackHandler callbackReceiver, StatusCallback statusInformer) {
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        long amount = processDataHolder.getAmount();
        switch (transactionType) {

        }
        // data must really be a CommonTransactionData, or the cast throws ClassCastException. The
        // timeout argument is 60 * 1000 = 60000. Group index 1, working PIN index 1,
        // encryptDesMode and dukptMode follow it.
        PaymentCommandData paymentCommandData = new PaymentCommandData((CommonTransactionData) data, transactionType, cardInteractionType, 60 * 1000, amount,
                groupDukptKeyIndex, wPinKeyIndex, encryptDesMode, dukptMode);
        PaymentCommand command = new PaymentCommand(processDataHolder, callbackReceiver, paymentCommandData);
        commandSheduler.addCommand(command);
    }


    @Override
    public void completeTransaction(CompleteTransactionData data, CompleteTransactionCallbackHandler callbackReceiver) {
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        switch (transactionType) {
        }
        // data must be a PaymentCompleteTransactionData, or the cast throws. The card interaction
        // type again comes from the shared holder.
        CompleteTransactionCommandData commandData = new CompleteTransactionCommandData((PaymentCompleteTransactionData) data, cardInteractionType);
        CompleteTransactionCommand command = new CompleteTransactionCommand(callbackReceiver, processDataHolder, commandData);
        commandSheduler.addCommand(command);
    }

    @Override
    public void updateDictionary(DictionaryAisino dictionary) {
    }

    @Override
    public void addPinpadClickListener(Activity currentActivity) {
        //TODO not implemented
    }

    @Override
    public void scanBarcode(ScanBarcodeHandler callbackReceiver, ScanBarcodeData barcodeData) {
    }

    /**
     * Asks for the key serial number of DUKPT group 1, the same group writeTik fills.
     */
    @Override
    public void getKsn(GetKsnCallbackHandler callbackReceiver) {
        GetKsnCommand command = new GetKsnCommand(callbackReceiver, new GetKsnCommandData.Builder(groupDukptKeyIndex).build());
        commandSheduler.addCommand(command);
    }

    @Override
    public void getVersion(GetVersionCallbackHandler callbackReceiver) {
        // Version and serial-number commands need no parameters, so their data is null.
        GetVersionCommand command = new GetVersionCommand(callbackReceiver, null);
        commandSheduler.addCommand(command);
    }

    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler callbackReceiver) {
        GetSerialNumberCommand command = new GetSerialNumberCommand(callbackReceiver, null);
        commandSheduler.addCommand(command);
    }

    @Override
    public void getTlv(GetTlvCallbackHandler callbackReceiver) {
        // Requests a fixed set of 30 EMV tags, in the array's order, and gives the command the
        // shared holder. The values it reads come from the current card session.
        GetTlvCommand command = new GetTlvCommand(callbackReceiver,
                new GetTlvCommandData.Builder(new BaseEmvTag[]{BaseEmvTag.Track2EquivalentData,
                        BaseEmvTag.ApplicationCryptogram, BaseEmvTag.CryptogramInformationData,
                        BaseEmvTag.PAN, BaseEmvTag.TransactionCurrencyCode, BaseEmvTag.TransactionDate, BaseEmvTag.TransactionStatusInformation,
                        BaseEmvTag.TransactionType, BaseEmvTag.ApplicationInterchangeProfile, BaseEmvTag.TransactionCurrencyExponent,
                        BaseEmvTag.DedicatedFileName, BaseEmvTag.PANSequenceNumber, BaseEmvTag.TerminalVerificationResults,
                        BaseEmvTag.TerminalCountryCode, BaseEmvTag.AmountAuthorizedNumeric, BaseEmvTag.ApplicationTransactionCounter, BaseEmvTag.UnpredictableNumber,
                        BaseEmvTag.TerminalType, BaseEmvTag.TerminalApplicationIdentifier, BaseEmvTag.CardholderVerificationMethodResult,
                        BaseEmvTag.TerminalCapabilities, BaseEmvTag.AmountOtherNumeric, BaseEmvTag.CardRiskManagementDataObjectList1,
                        BaseEmvTag.ICCApplicationVersionNumber, BaseEmvTag.IssuerApplicationData, BaseEmvTag.ApplicationLabel,
                        BaseEmvTag.CardHolderName, BaseEmvTag.ApplicationIdentifier, BaseEmvTag.DataAuthenticationCode, BaseEmvTag.SignedDynamicApplicationData}).build(),
                processDataHolder);
        commandSheduler.addCommand(command);
    }

    @Override
    public void installApk(InstallApkCallbackHandler callbackReceiver, String apkPath, String apkName) {
        // The data builder takes the name before the path, the reverse of this method's
        // parameters.
        InstallApkCommand command = new InstallApkCommand(callbackReceiver, new InstallApkCommandData.Builder(apkName, apkPath).build());
        commandSheduler.addCommand(command);
    }

    @Override
    public void uninstallApk(UninstallApkCallbackHandler callbackReceiver, String applicationId) {
        UninstallApkCommand command = new UninstallApkCommand(callbackReceiver, new UninstallApkCommandData.Builder(applicationId).build());
        commandSheduler.addCommand(command);
    }

    /**
     * Also run by stop. It clears the shared holder and then resets the scheduler, so a new
     * read-card step is needed before another payment.
     */
    @Override
    public void cleanData() {
        processDataHolder.cleanData();
        commandSheduler.reset();
    }

    /**
     * Public entry point to the package-private Logger, so classes outside this package can log
     * through the same on/off switch.
     */
    public static void log(String mode, String tag, String message) {
        Logger.log(mode, tag, message);
    }
}
