/*
 * Turns each call of the controller interface into a command object and adds it to a single
 * scheduler; each command's result comes back through the handler passed with the call. One
 * ProcessDataHolder is shared by the read card, payment, completion and TLV commands.
 * startTransaction and completeTransaction read that holder when they are called, so they belong
 * after a successful readCard. The masterKeyWritten flags link writeMasterKey to writeSessionKey
 * and decide which master key a session key is written under. Calls with no matching command
 * answer through onError at once, on the caller's thread.
 */
package ru.fenvavo.asinalib;

import android.app.Activity;
import android.content.Context;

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
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.asinalib.commands.ClearAidsCommand;
import ru.fenvavo.asinalib.commands.ClearPublicKeysCommand;
import ru.fenvavo.asinalib.commands.Command;
import ru.fenvavo.asinalib.commands.CompleteTransactionCommand;
import ru.fenvavo.asinalib.commands.ConnectionCommand;
import ru.fenvavo.asinalib.commands.DisconnectionCommand;
import ru.fenvavo.asinalib.commands.GetKsnCommand;
import ru.fenvavo.asinalib.commands.GetSerialNumberCommand;
import ru.fenvavo.asinalib.commands.GetTlvCommand;
import ru.fenvavo.asinalib.commands.GetVersionCommand;
import ru.fenvavo.asinalib.commands.LoadAidCommand;
import ru.fenvavo.asinalib.commands.LoadPublicKeyCommand;
import ru.fenvavo.asinalib.commands.PaymentCommand;
import ru.fenvavo.asinalib.commands.ReadCardCommand;
import ru.fenvavo.asinalib.commands.StopCommand;
import ru.fenvavo.asinalib.commands.UpdateFirmwareCommand;
import ru.fenvavo.asinalib.commands.WriteDesDataKeyCommand;
import ru.fenvavo.asinalib.commands.WriteDesLayerKeyCommand;
import ru.fenvavo.asinalib.commands.data.ClearAidsCommandData;
import ru.fenvavo.asinalib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.asinalib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.asinalib.commands.data.ConnectionCommandData;
import ru.fenvavo.asinalib.commands.data.DisconnectionCommandData;
import ru.fenvavo.asinalib.commands.data.GetKsnCommandData;
import ru.fenvavo.asinalib.commands.data.GetTlvCommandData;
import ru.fenvavo.asinalib.commands.data.LoadAidCommandData;
import ru.fenvavo.asinalib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.asinalib.commands.data.LoadDesLayerKeyCommandData;
import ru.fenvavo.asinalib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.asinalib.commands.data.PaymentCommandData;
import ru.fenvavo.asinalib.commands.data.ReadCardCommandData;
import ru.fenvavo.asinalib.commands.data.UpdateFirmwareCommandData;
import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.SelectLanguageManager;
import ru.fenvavo.asinalib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.asinalib.commands.manage.CommandShedulerImpl;
import ru.fenvavo.asinalib.commands.manage.InvokerImpl;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.enums.Key;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The controller of the Aisino Bluetooth reader (Vanstone VM20 SDK), as the card-reader library
 * drives it: the commands of this package queued and run one at a time. Master keys are written in
 * clear into their slots (PIN 0, MAC 5, data 6), session keys encrypted under the master key of
 * their type, or under the PIN master key when none of their type was queued (PIN key 1, MAC
 * key 2, data key 3). The reader has no KCV check, MAC, custom-key
 * encryption, card-data-only read or barcode scan: those answer UNSUPPORTED_OPERATION.
 */
public class AisinoController implements AisinoControllerInterface, CommandShedulerCallback {

    /**
     * The mode values go as given into the key and PIN command data: masterDesMode for master key
     * writes, workingDesMode for session keys, encryptDesMode for PIN encryption in read and
     * payment, and dukptMode for payment.
     */
    private final int masterDesMode = 3;
    private final int workingDesMode = 0x83;
    private final int encryptDesMode = 3;
    private final int dukptMode = 20;
    private final int masterPinKeyIndex = 0;
    private final int masterMacKeyIndex = 5;
    private final int masterDataKeyIndex = 6;
    private final int wPinKeyIndex = 1;
    private final int wMacKeyIndex = 2;
    private final int wDataKeyIndex = 3;
    /**
     * The DUKPT key group used by both getKsn and the payment command.
     */
    private final int groupDukptKeyIndex = 1;

    /**
     * Receives every queued command; cleanData resets it.
     */
    private final CommandShedulerImpl commandSheduler;
    private final SelectLanguageManager selectLanguageManager = new SelectLanguageManager();
    /**
     * Shared state of one card session. readCard hands this instance to ReadCardCommand, the
     * payment, completion and TLV commands get the same instance, and cleanData empties it.
     */
    private final ProcessDataHolder processDataHolder;
    private final TransactionHelper transactionHelper;
    /**
     * One flag per MasterKeyType ordinal, true once a master key of that type has been queued. It
     * lives as long as the controller, cleanData does not clear it, and every access locks on the
     * array.
     */
    private final boolean[] masterKeyWritten = new boolean[MasterKeyType.values().length];

    public AisinoController() {
        // The invoker gets this controller as its callback, so finished commands come back through
        // onCommandExecuted to the scheduler.
        commandSheduler = new CommandShedulerImpl(new InvokerImpl(this));
        processDataHolder = new ProcessDataHolder();
        transactionHelper = new TransactionHelper();
    }

    @Override
    public void onCommandExecuted(Command command) {
        // Forwards to the scheduler, which owns the queue; this controller only relays the
        // finished command.
        commandSheduler.onCommandExecuted(command);
    }

    @Override
    public void init(AisinaCallbackReceiver callbackReceiver, Context context, Configuration configuration) {
        // Sets the message language from the Android context's resources before staticInit runs.
        Dictionary.getInstance().setLanguage(selectLanguageManager.getResourcesLanguage(context));
        transactionHelper.staticInit();
    }

    @Override
    public void cleanData() {
        // Empties the shared process data and then resets the scheduler; the master key flags stay
        // as they are.
        processDataHolder.cleanData();
        commandSheduler.reset();
    }

    @Override
    public void stop(StopCallbackHandler callbackReceiver) {
        // Resets first, so StopCommand goes to a freshly reset scheduler and the process data is
        // already empty.
        cleanData();
        commandSheduler.addCommand(new StopCommand(callbackReceiver, null));
    }

    @Override
    public void connect(String macAdress, int timeout, ConnectionCallbackHandler callbackReceiver) {
        // Packs the MAC address and timeout into the command data exactly as given; nothing is
        // checked here.
        ConnectionCommandData data = new ConnectionCommandData.Builder().macAdress(macAdress).timeout(timeout).build();
        commandSheduler.addCommand(new ConnectionCommand(callbackReceiver, data));
    }

    @Override
    public void disconnect(ConnectionCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new DisconnectionCommand(callbackReceiver, new DisconnectionCommandData.Builder().build()));
    }

    @Override
    public void enableLogging() {
        Logger.enable();
    }

    @Override
    public void getVersion(GetVersionCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new GetVersionCommand(callbackReceiver, null));
    }

    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new GetSerialNumberCommand(callbackReceiver, null));
    }

    @Override
    public void getKsn(GetKsnCallbackHandler callbackReceiver) {
        // Always asks for group groupDukptKeyIndex, which is 1.
        commandSheduler.addCommand(new GetKsnCommand(callbackReceiver, new GetKsnCommandData.Builder(groupDukptKeyIndex).build()));
    }

    @Override
    public void writeMasterKey(MasterKeyDto masterKeyDto, LoadKeysCallbackHandler callbackReceiver) {
        // Writes the key into the master slot of its type with masterDesMode; for example, AK goes
        // to slot 5.
        LoadDesLayerKeyCommandData data = new LoadDesLayerKeyCommandData.Builder(masterKeyDto.getKeyData().getKey(),
                masterKeyIndex(masterKeyDto.getMasterKeyType()), masterDesMode).build();
        // The flag is set before the command runs, so a writeSessionKey queued right after this
        // call already goes under this master key; wasWritten keeps the old value for rollback.
        final boolean wasWritten;
        synchronized (masterKeyWritten) {
            wasWritten = masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()];
            masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = true;
        }
        // Wraps the caller's handler so the flag is confirmed on success, or restored on failure,
        // before the caller hears of it.
        commandSheduler.addCommand(new WriteDesLayerKeyCommand(new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                synchronized (masterKeyWritten) {
                    masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = true;
                }
                callbackReceiver.onKeysLoaded();
            }

            @Override
            public void onError(CommandError error) {
                synchronized (masterKeyWritten) {
                    // Restores the state from before this call, for example false if no master key
                    // of this type was queued earlier, so later session keys fall back to the PIN
                    // master key.
                    masterKeyWritten[masterKeyDto.getMasterKeyType().ordinal()] = wasWritten;
                }
                callbackReceiver.onError(error);
            }
        }, data));
    }

    @Override
    public void writeSessionKey(SessionKeyDto sessionKeyDto, LoadKeysCallbackHandler callbackReceiver) {
        SessionKeyType type = sessionKeyDto.getSessionKeyType();
        // AK goes to slot 2 and DK to 3; the chain's last arm sends PK to slot 1.
        int dataKeyIndex = type == SessionKeyType.AK ? wMacKeyIndex : type == SessionKeyType.DK ? wDataKeyIndex : wPinKeyIndex;
        // MasterKeyType.valueOf(type.name()) relies on both enums using the names PK, AK and DK; a
        // name that exists in only one of them throws IllegalArgumentException. For example, DK
        // with a data master key queued goes to slot 3 under master 6, and without one it goes
        // under master 0.
        LoadDesDataKeyCommandData data = new LoadDesDataKeyCommandData.Builder(sessionKeyDto.getKeyData().getKey(),
                dataKeyIndex, masterKeyIndexFor(MasterKeyType.valueOf(type.name())), workingDesMode).build();
        // Uses the caller's handler directly, so a failed session key write changes no flag.
        commandSheduler.addCommand(new WriteDesDataKeyCommand(callbackReceiver, data));
    }

    @Override
    public void checkKcv(CheckKcvCallbackHandler callback, CheckKcvData checkKcvData) {
        // Answers at once through onError with UNSUPPORTED_OPERATION. Nothing is queued, so this
        // answer can arrive before the replies of commands queued earlier.
        unsupported(callback);
    }

    @Override
    public void encryptByCustomKey(EncryptByCustomSessionKeyCallbackHandler callback, EncryptByCustomSessionKeyData data) {
        unsupported(callback);
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler callback, MacCalculationData macCalculationData) {
        unsupported(callback);
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new ClearAidsCommand(callbackReceiver, new ClearAidsCommandData.Builder().build()));
    }

    @Override
    public void addAid(ApplicationId aid, LoadAidCallbackHandler callbackReceiver) {
        // One AID per call and per command, so loading a list takes one call per entry, run in
        // queue order.
        commandSheduler.addCommand(new LoadAidCommand(callbackReceiver, new LoadAidCommandData.Builder(aid).build()));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new ClearPublicKeysCommand(callbackReceiver, new ClearPublicKeysCommandData.Builder().build()));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callbackReceiver) {
        commandSheduler.addCommand(new LoadPublicKeyCommand(callbackReceiver, new LoadPublicKeyCommandData.Builder(publicKey).build()));
    }

    /** Reads a card; the callback is a ReadCardCallbackHandler. */
    @Override
    public void readCard(CardStatusCallbackHandler callbackReceiver, ReadCardData data) {
        // The read's PIN data uses the TLK index, PIN master slot 0, PIN session slot 1 and
        // encryptDesMode; the transaction type and timeout come from the request.
        ReadCardCommandData readCardCommandData = new ReadCardCommandData(data, Key.TLK.getIndex(),
                masterPinKeyIndex, wPinKeyIndex, encryptDesMode, data.getTransactionType(), data.getTimeout());
        // The cast throws ClassCastException for any other CardStatusCallbackHandler, before
        // anything is queued. The holder passed here is the same one startTransaction reads later.
        commandSheduler.addCommand(new ReadCardCommand(processDataHolder, (ReadCardCallbackHandler) callbackReceiver, readCardCommandData));
    }

    @Override
    public void getCardData(CardStatusCallbackHandler callback, GetCardData getCardData) {
        // Answers unsupported at once, whatever the callback's type.
        unsupported(callback);
    }

    @Override
    public void startTransaction(TransactionData data, TransactionCallbackHandler callbackReceiver, StatusCallback statusInformer) {
        // These values are read when the call is made, not when the command runs, so
        // startTransaction belongs after readCard has reported success.
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        long amount = processDataHolder.getAmount();
        // Casts data to CommonTransactionData, so any other TransactionData throws
        // ClassCastException here. The timeout is fixed at 60 * 1000 = 60000, and PIN encryption
        // uses DUKPT group 1, session slot 1, encryptDesMode and dukptMode.
        PaymentCommandData paymentCommandData = new PaymentCommandData((CommonTransactionData) data, transactionType,
                cardInteractionType, 60 * 1000, amount, groupDukptKeyIndex, wPinKeyIndex, encryptDesMode, dukptMode);
        commandSheduler.addCommand(new PaymentCommand(processDataHolder, callbackReceiver, paymentCommandData));
    }

    @Override
    public void completeTransaction(CompleteTransactionData data, CompleteTransactionCallbackHandler callbackReceiver) {
        // Casts to PaymentCompleteTransactionData and takes the card interaction type from the
        // holder at call time, so the completion follows the payment for the same card.
        CompleteTransactionCommandData commandData = new CompleteTransactionCommandData((PaymentCompleteTransactionData) data,
                processDataHolder.getCardInteractionType());
        commandSheduler.addCommand(new CompleteTransactionCommand(callbackReceiver, processDataHolder, commandData));
    }

    @Override
    public void getTlv(GetTlvCallbackHandler callbackReceiver) {
        // Asks for a fixed set of tags in this order; to return another tag, add it to this array.
        commandSheduler.addCommand(new GetTlvCommand(callbackReceiver,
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
                processDataHolder));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
    }

    @Override
    public void scanBarcode(ScanBarcodeHandler callback, ScanBarcodeData scanBarcodeData) {
        unsupported(callback);
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler callbackReceiver, String firmwarePath, String firmwareName) {
        // The path and name go unchanged into the command data.
        UpdateFirmwareCommandData data = new UpdateFirmwareCommandData.Builder(firmwarePath, firmwareName).build();
        commandSheduler.addCommand(new UpdateFirmwareCommand(callbackReceiver, data));
    }

    private int masterKeyIndex(MasterKeyType type) {
        // The chain's final arm makes PK, master slot 0, the default.
        return type == MasterKeyType.AK ? masterMacKeyIndex : type == MasterKeyType.DK ? masterDataKeyIndex : masterPinKeyIndex;
    }

    /** The master key a session key goes under: that of its own type if written or queued, else the PIN one. */
    private int masterKeyIndexFor(MasterKeyType type) {
        synchronized (masterKeyWritten) {
            // For example, a session key of type AK with no AK master key queued gets 0, the PIN
            // master key; after writeMasterKey(AK) it gets 5.
            return masterKeyWritten[type.ordinal()] ? masterKeyIndex(type) : masterPinKeyIndex;
        }
    }

    private static void unsupported(ErrorCallback callback) {
        // Uses getCode, "10", for both code and errorType, with "Unsupported operation" as the
        // description, and calls onError on the caller's thread.
        callback.onError(new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(), ErrorType.UNSUPPORTED_OPERATION.getType(),
                ErrorType.UNSUPPORTED_OPERATION.getCode()));
    }
}
