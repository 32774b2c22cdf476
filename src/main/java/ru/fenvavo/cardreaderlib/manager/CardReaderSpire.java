/*
 * Adapts a Spire card reader, driven through SpireController, to the library's CardReader
 * contract. Requests such as connecting, reading a card, completing a transaction, uploading files
 * and writing AIDs go out to the controller. The controller answers asynchronously through the
 * ExternalSpireCallbackReceiver methods in this class. Those methods update shared state
 * (cardTransType, lastRequestSequencyNumber, applicationId, cardData) and pass results to the
 * parent's helpers and handlers. A card read runs readCard, startCardReading, getInformation, then
 * onReceiveDeviceInformation, then startTransaction, either directly or after
 * onControlCommandComplete; card callbacks then feed tag maps to the parser through
 * createObjectForParser.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.converter.SpireTerminalConfigConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.BinRangeTransactionParameters;
import ru.fenvavo.cardreaderlib.data.BinRangesData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSpire;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataSpire;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoSpire;
import ru.fenvavo.cardreaderlib.readers.BluetoothDeviceSearcher;
import ru.fenvavo.cardreaderlib.readers.CompareToStringCheckerSpireFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeSpire;
import ru.fenvavo.cardreaderlib.readers.spire.SpireVendor;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.control.InstructionFactoryMethod;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.converter.TypeUploadFirmwareConverter;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.util.spirelib.ExternalSpireCallbackReceiver;
import ru.fenvavo.util.spirelib.SpireController;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.ControlData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.dto.RequestApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.RequestUpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

import timber.log.Timber;

/**
 * Registered as the controller's callback receiver in the constructor, so every controller event
 * lands in the public on... methods below; cardData, state, transactionType and the status
 * handlers live in the parent CardReader.
 */
public class CardReaderSpire extends CardReader implements ExternalSpireCallbackReceiver {

    /**
     * Number of connection errors, counted since the last reset, at which onConnectionError tells
     * the controller to disconnect.
     */
    private static final Integer MAX_CONNECTION_ATTEMPTS = 3;
    /**
     * Stored by readCard and read later by startTransaction, onReceiveUpdateTransactionData and
     * completeTransaction; it stays null until the first readCard.
     */
    private TransactionComponents transactionComponents;
    private SpireController spireController;
    /**
     * Built by connect; selectedReader ignores a selection while this is still null.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Remembered on selection so rebootTerminal can reconnect to the same device after the reboot
     * delay.
     */
    private BluetoothDevice currentDevice;

    /**
     * Shared by installFirmWare and updateConfigurationFirmware, so the most recent upload
     * request's handler receives the onFileUploaded or onFileUploadAborted result.
     */
    private StatusTransactionHandler updateFirmwareTransactionHandler;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;

    /**
     * Kind of card in the current transaction: reset to UNKNOWN by startCardReading, then set by
     * callbacks to MAGNETIC_STRIPE (track data), CONTACT_EMV (application data) or CONTACTLESS_EMV
     * (contactless tags); completeTransaction and onWaitingToCompleteSwipedTransaction branch on
     * it.
     */
    private CardTransType cardTransType;
    /**
     * Sequence number that completeTransaction sends for contactless transactions: set to 1 when
     * tags arrive before going online and to 2 after a completed contactless payment or refund.
     */
    private int lastRequestSequencyNumber = 1;
    /**
     * AID reported by the reader in onReceiveTransactionAndApplicationData, echoed back in the
     * parameter update built by onReceiveUpdateTransactionData.
     */
    private String applicationId;
    /**
     * Chooses what onReceiveDeviceInformation does with the reply: true (set by startCardReading)
     * continues into a transaction, false (set by getCardReaderInformation) only reports the
     * reader info.
     */
    private boolean transactionReadCard;
    /**
     * Connection errors since the last connect, disconnect or aborted connection; compared with
     * MAX_CONNECTION_ATTEMPTS in onConnectionError.
     */
    private final AtomicInteger connectionAttemptsCount = new AtomicInteger();

    /**
     * Private; instances come from newInstance. Converts the library TerminalConfig into the
     * controller's format for init, installs the Spire TLV builder and marks reversal as supported
     * for the parent.
     */
    private CardReaderSpire(Context context, CardReaderConnectionHandler connectionStatusTransactionHandler, TerminalConfig terminalConfig) {
        super(context, connectionStatusTransactionHandler);
        spireController = new SpireController();
        spireController.setCallbackReceiver(this);
        spireController.init(context, new SpireTerminalConfigConverter().convert(terminalConfig));
        spireController.enableLogging();
        this.buildTlv = new BuildTlvSpire();
        super.isSupportReversal = true;
    }

    public static CardReaderSpire newInstance(Context context,
                                              CardReaderConnectionHandler connectionStatusTransactionHandler,
                                              TerminalConfig terminalConfig) {
        return new CardReaderSpire(context, connectionStatusTransactionHandler, terminalConfig);
    }

    @Override
    public void connect() {
        // connectionType CONNECT makes a later onPingSuccess report through onReaderConnected
        // instead of a reconnection handler.
        super.connect();
        connectionType = ConnectionType.CONNECT;
        connectionAttemptsCount.set(0);
        // Only already bonded Bluetooth devices whose names match Spire vendor names are offered;
        // the user's choice comes back through selectedReader.
        BluetoothDeviceSearcher bluetoothDeviceSearcher =
                new BluetoothDeviceSearcher(BluetoothAdapter.getDefaultAdapter().getBondedDevices(), SpireVendor.getArrayNames());
        List<BluetoothDevice> devices = bluetoothDeviceSearcher.filterDevices();
        deviceSelectionService = new DeviceSelectionServiceBluetooth(devices,
                new BluetoothDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        // Drops the card-data and reader-info handlers left from an earlier operation before the
        // parent stores the new ones.
        clearCallbacks();
        this.transactionComponents = transactionComponents;
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler,
                cardDataStatusTransactionHandler, pinCodeResponseHandler);
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        // The flag routes the getInformation reply into the transaction path, and the card type is
        // reset because the reader callbacks decide it anew.
        transactionReadCard = true;
        cardTransType = CardTransType.UNKNOWN;
        spireController.getInformation();
    }

    /**
     * Without parser components or a settings section, the defaults are no online PIN and bypass
     * allowed; otherwise both flags come from the settings section.
     */
    public void requestPinForMagnetic(ParserComponents parserComponents) {
        boolean isOnlinePin = false;
        boolean isBypassPin = true;
        if (parserComponents != null && parserComponents.getSettingsSection() != null) {
            isOnlinePin = parserComponents.getSettingsSection().isRequiredOnlinePin();
            isBypassPin = parserComponents.getSettingsSection().isPinByPassIsAllowed();
        }
        spireController.sendSwipedTransactionAmount(isOnlinePin, isBypassPin);
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Same getInformation request as a card read, but the false flag makes
        // onReceiveDeviceInformation only report the version and serial number to the new handler.
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        transactionReadCard = false;
        spireController.getInformation();
    }

    @Override
    public void completeTransaction(boolean digitalSignature, WaitReaderHandler waitReaderHandler) {
        // Three paths: chip and contactless send a completion record, a magnetic stripe with
        // digital signature is declined, and a magnetic stripe without signature sends nothing
        // here because approval goes through completeSwipedTransaction. Example: after
        // onReceiveEmvTagsAfterCompleteContactlessPayment the number is 2; a contact chip
        // transaction sends 1.
        if (cardTransType != CardTransType.MAGNETIC_STRIPE) {
            // Contactless transactions continue with the last request sequence number, others start from 1
            int seqNumber = (transactionComponents != null && transactionType != null && CardTransType.CONTACTLESS_EMV == cardTransType)
                    ? lastRequestSequencyNumber : 1;
            CompleteTransactionData completeTransactionData = new CompleteTransactionData(seqNumber);
            // With a digital signature the chip completion carries ABORT_OPERATION instead of the
            // default response value.
            if (digitalSignature) {
                completeTransactionData.setResponseValue(SpireResponseValue.ABORT_OPERATION);
            }
            spireController.completeTransaction(completeTransactionData);
        } else if (digitalSignature && cardTransType == CardTransType.MAGNETIC_STRIPE) {
            spireController.completeSwipedTransaction(SpireSwipedTransactionResult.DECLINED);
        }
        // The wait handler continues on every path, whether or not anything was sent to the
        // reader.
        waitReaderHandler.onOperationContinue();
    }

    @Override
    public void completeSwipedTransaction() {
        // Counterpart of the declined branch in completeTransaction: this sends the approval for a
        // swiped card.
        spireController.completeSwipedTransaction(SpireSwipedTransactionResult.APPROVED);
    }

    @Override
    public void disconnect() {
        // Only asks the controller to disconnect while the parent reports a live connection.
        if (statusConnect) {
            spireController.disconnect();
        }
    }

    @Override
    public void cancelOperation() {
        // Cancelling is done by terminating the prompt currently shown on the reader.
        spireController.terminatePrompt();
    }

    @Override
    public void selectedReader(String reader) {
        // Maps the displayed string back to its BluetoothDevice through the same selection service
        // that built the list in connect.
        if (deviceSelectionService != null) {
            super.selectedReader(reader);
            currentDevice = deviceSelectionService.getObject(reader);
            spireController.connect(currentDevice);
        }
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        GoOnlineData goOnlineData = new ConverterVerificationComponentsSpire(
                transactionType).createPaymentComponents(verificationComponents, null);
        // The transaction goes on when the host returned a non-empty TLV or answered something
        // other than DECLINE or UNAVAILABLE. Example: DECLINE with empty TLV is declined here,
        // while DECLINE with a non-empty TLV is still processed.
        if ((verificationComponents.getTlv() != null && !verificationComponents.getTlv().equals(""))
                || (verificationComponents.getHostAnswerResult() != HostAnswerResult.DECLINE
                && verificationComponents.getHostAnswerResult() != HostAnswerResult.UNAVAILABLE)) {
            // Refunds and cancellations do not send host data to the chip; they finish through
            // onCompleteTransaction with NO_REQUIRES, which also sends completion sequence 1.
            if (TransactionType.determineActionType(transactionType) == TransactionActionType.REFUND ||
                    TransactionType.determineActionType(transactionType) == TransactionActionType.CANCELLATION) {
                onCompleteTransaction(SpireCompletionAction.NO_REQUIRES);
            } else {
                spireController.goOnlineInIccTransaction(goOnlineData);
            }
        } else {
            // The decline needs no reversal because the host data was never passed to the card.
            declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
        }
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // false is returned when the parent call rejects the parser components.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            // A magnetic stripe needs the PIN step through the swiped amount request; chip and
            // contactless cards go straight to online verification.
            if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
                requestPinForMagnetic(parserComponents);
            } else {
                onlineVerificationResult(null, true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void rebootTerminal(StatusTransactionHandler reconnectionStatusTransactionHandler) {
        // The reboot reports through this handler: connectionType REBOOT makes onPingSuccess call
        // its success instead of onReaderConnected.
        this.connectionStatusTransactionHandler = reconnectionStatusTransactionHandler;
        connectionType = ConnectionType.REBOOT;
        spireController.rebootTerminal();
        // The Runnable is invoked through run(), so the timer is scheduled on the calling thread;
        // the reconnect itself runs 50000 ms later on the Timer's thread, using currentDevice.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        spireController.connect(currentDevice);
                    }
                }, 50000);
            }
        });
        thread.run();
    }

    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware) {
        // Only builds the instruction bytes for the given upload type; nothing is sent to the
        // reader.
        return new InstructionFactoryMethod().getInstruction(configurationDataFile, typeUploadFirmware);
    }

    @Override
    public void installFirmWare(byte[] firmware, StatusTransactionHandler updateFirmwareTransactionHandler) {
        // The firmware is uploaded under the BOOT_CONFIG file name; the result arrives through
        // onFileUploaded or onFileUploadAborted.
        this.updateFirmwareTransactionHandler = updateFirmwareTransactionHandler;
        spireController.uploadFile(firmware, TypeUploadFirmwareSpire.BOOT_CONFIG.getLoadedName());
    }

    @Override
    public void updateConfigurationFirmware(byte[] config, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler updateFirmwareTransactionHandler) {
        this.updateFirmwareTransactionHandler = updateFirmwareTransactionHandler;
        // The library upload type is mapped to the Spire type to get the file name used on the
        // reader.
        spireController.uploadFile(config,
                new TypeUploadFirmwareConverter().convert(typeUploadFirmware).getLoadedName());
    }

    /**
     * Intentionally empty: connection success is reported from onPingSuccess.
     */
    public void onConnected() {

    }

    public void onDisconnected() {
        // The error counter restarts so a later connection gets its full number of attempts.
        connectionAttemptsCount.set(0);
        onReaderDisconnected();
    }

    public void onConnectionProcessAborted() {
        connectionAttemptsCount.set(0);
        onReaderError();
    }

    public void onConnectionError() {
        // Example: after connect resets the counter to 0, the first and second errors do nothing
        // and the third equals 3, so the controller disconnects.
        if (connectionAttemptsCount.incrementAndGet() == MAX_CONNECTION_ATTEMPTS) {
            spireController.disconnect();
        }
    }

    public void onPingSuccess() {
        // Each successful ping first takes the reader out of transaction mode, then reports
        // success according to the connectionType set by connect or rebootTerminal.
        spireController.quitTransactionMode();
        if (connectionType == ConnectionType.CONNECT) {
            onReaderConnected();
        } else if (connectionStatusTransactionHandler != null) {
            connectionStatusTransactionHandler.success();
        }
    }

    public void onPingError() {
        onReaderError();
    }

    /**
     * readerInfo is rebuilt on each reply; its serial number is later passed into the transaction
     * parameters by startTransaction.
     */
    public void onReceiveDeviceInformation(DeviceInformationResponseData deviceInformationResponseData) {
        readerInfo = new ReaderInfoSpire();
        readerInfo.createReaderVersion(deviceInformationResponseData);
        readerInfo.createSerialNumber(deviceInformationResponseData);
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);
        } else {
            // Firmware above the minimum version needs a control initialization first, and the
            // transaction then starts from onControlCommandComplete.
            boolean increasedFirmwareVersion =
                    new CompareToStringCheckerSpireFirmware().checkCurrentValueAboveMinValue(deviceInformationResponseData.getVersionNumber());
            if (increasedFirmwareVersion) {
                spireController.getControlInitialization(new ControlData.Builder().build());
            } else {
                startTransaction();
            }
        }
    }

    /**
     * A fresh CardDataSpire for every transaction keeps PIN, signature and fallback flags from an
     * earlier card. The amount must be a decimal string, because Long.parseLong throws
     * NumberFormatException otherwise. The process type lets a failed contactless read fall
     * forward to chip or swipe.
     */
    private void startTransaction() {
        this.cardData = new CardDataSpire();
        cardData.setFallback(false);
        SpireTransactionType spireTransactionType = new ConverterTransTypeSpire().createTransType(transactionType);
        EnterTransactionModeData enterTransactionModeData = new ConverterTransactionComponentsSpire().createTransactionComponents(transactionComponents, readerInfo.getSerialNumber());
        spireController.startTransaction(enterTransactionModeData, spireTransactionType,
                Long.parseLong(transactionComponents.getAmount()), SpireProcessType.CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED);
    }

    public void onFileUploaded() {
        // Success goes to whichever handler the latest upload request stored; nothing is reported
        // when none was set.
        if (updateFirmwareTransactionHandler != null) {
            updateFirmwareTransactionHandler.success();
        }
    }

    public void onFileUploadStarted() {

    }

    public void onFileBlockUploaded(int numberOfUploadedBlock, int numberOfBlocks) {

    }

    /**
     * Any abort result is reported as FIRMWARE_UPLOAD_ABORTED; the specific reason is not passed
     * on.
     */
    public void onFileUploadAborted(SpireFileUploadResponseResult spireFileUploadResponseResult) {
        if (updateFirmwareTransactionHandler != null) {
            updateFirmwareTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
        }
    }

    /**
     * Second step of the newer-firmware path started in onReceiveDeviceInformation.
     */
    public void onControlCommandComplete() {
        startTransaction();
    }

    public void onTransactionTermination(TransactionTerminationResponseData transactionTerminationResponseData) {
        Timber.d("onTransactionTermination");
        // Once the online request has been sent, the host may already hold the transaction, so
        // termination becomes a decline with reversal; earlier terminations are plain errors.
        if (state.isOnlineRequestSent()) {
            transactionTerminationAfterOnlineRequest(transactionTerminationResponseData);
        } else {
            transactionTerminationBeforeTransactionRequest(transactionTerminationResponseData);
        }
    }

    private void transactionTerminationBeforeTransactionRequest(TransactionTerminationResponseData transactionTerminationResponseData) {
        Timber.d("transactionTerminationBeforeTransactionRequest");
        transactionTerminationResponseData.getTransactionTerminationReason().getDescription();
        // Falls back to UNKNOWN and otherwise looks up the Spire error by the reason's enum name.
        ErrorEnumInterface errorEnum = AllReaderError.UNKNOWN;
        if (transactionTerminationResponseData.getTransactionTerminationReason().name() != null) {
            errorEnum = ErrorEnumSpire.getEnumByName(transactionTerminationResponseData.getTransactionTerminationReason().name());
        }
        // The handler can be null here, for example after clearCallbacks during a reader-info
        // request.
        if (cardDataStatusTransactionHandler != null) {
            cardDataStatusTransactionHandler.error(errorEnum);
        }
    }

    private void transactionTerminationAfterOnlineRequest(TransactionTerminationResponseData transactionTerminationResponseData) {
        Timber.d("transactionTerminationAfterOnlineRequest");
        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
    }

    /**
     * A swipe gives only the DUKPT serial number or initial vector and the encrypted track 2,
     * which are passed to the parser as a tag map.
     */
    public void onReceiveTrackData(GetSwipedTransactionResponseData getSwipedTransactionResponseData) {
        cardTransType = CardTransType.MAGNETIC_STRIPE;
        Map<BaseEmvTag, String> tlv = new HashMap<>();
        tlv.put(BaseEmvTag.DukptKeySerialNumber, getSwipedTransactionResponseData.getDukptKeySerialNumberOrInitialVector());
        tlv.put(BaseEmvTag.EncryptedTrack2Data, getSwipedTransactionResponseData.getEncryptedCardTrack2Data());
        createObjectForParser(tlv);
        Timber.d("onReceiveTrackData");
    }

    public void onAmountConfirmed() {
        Timber.d("onAmountConfirmed");
    }

    public void onChipCardInserted() {
        // Handed to the parent's card-inserted handling.
        onCardInserted();
    }

    public void onWaitingToCompleteSwipedTransaction() {
        // Only a magnetic stripe transaction triggers online verification from this event.
        if (cardTransType == CardTransType.MAGNETIC_STRIPE) {
            onlineVerificationResult(null, true);
        }
        Timber.d("onWaitingToCompleteSwipedTransaction");
    }

    @SuppressLint("CheckResult")
    @Override
    public void writeAids(List<ApplicationId> aidList,
                          List<ApplicationId> appIds,
                          ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler writeAidsTransactionHandler) {
        // The existing AIDs are cleared first, and loading starts only after the clear completes;
        // a failure in either step reports AIDS_LOADING.
        spireController.clearAids()
                .subscribe(() -> onlyWriteAids(aidList, applicationIdComponents, writeAidsTransactionHandler),
                        throwable -> writeAidsTransactionHandler.error(AllReaderError.AIDS_LOADING));
    }

    @SuppressLint("CheckResult")
    private void onlyWriteAids(List<ApplicationId> aidList,
                               ApplicationIdComponents applicationIdComponents,
                               StatusTransactionHandler writeAidsTransactionHandler) {
        // If validation fails, nothing is loaded and AIDS_LOADING is reported. All AIDs are
        // loaded as contact AIDs, and appIds is not used.
        if (ListValidator.wrap(new AidValidator()).validate(aidList)) {
            spireController.loadAids(new ConverterApplicationIdSpire().createApplicationIdList(
                    aidList,
                    applicationIdComponents.getTransactionType(),
                    applicationIdComponents.getCountryCode(),
                    applicationIdComponents.getCurrencyCode(),
                    AppIdType.CONTACT))
                    .subscribe(writeAidsTransactionHandler::success,
                            throwable -> writeAidsTransactionHandler.error(AllReaderError.AIDS_LOADING));
        } else {
            writeAidsTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    public void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData getTransactionAndApplicationResponseData) {
        applicationId = getTransactionAndApplicationResponseData.getApplicationId();
        cardTransType = CardTransType.CONTACT_EMV;
        // PIN bypass is always allowed for the chosen application; the AID is kept for the later
        // parameter update.
        RequestApplicationAndTransactionData transactionAndApplicationData = new RequestApplicationAndTransactionData.Builder(getTransactionAndApplicationResponseData.getApplicationId()).pinByPass(true).build();
        spireController.sendGetTransactionAndApplicationDataResponse(transactionAndApplicationData);
        Timber.d("onReceiveTransactionAndApplicationData");
    }

    /**
     * TAC denial, default and online values are set only when a BIN range matches; terminal
     * capabilities are chosen with getLastNotNullValue between the matching range and the
     * transaction-level value, and with no match only the transaction-level value is offered.
     */
    public void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData updateTransactionDataResponseData) {
        String binRange = updateTransactionDataResponseData.getBinRange();
        RequestUpdateTransactionParametersAfterCardReadingData.Builder requestBuilder = new RequestUpdateTransactionParametersAfterCardReadingData.Builder();
        String terminalCapabilities = null;
        BinRangesData binRangesData = transactionComponents.getBinRangesData();
        if (binRangesData != null && binRangesData.getBinRangeParametersByBin(binRange) != null) {
            BinRangeTransactionParameters transactionParameters = binRangesData.getBinRangeParametersByBin(binRange);
            requestBuilder.tacDenial(transactionParameters.getTacDenial());
            requestBuilder.tacDefault(transactionParameters.getTacDefault());
            requestBuilder.tacOnline(transactionParameters.getTacOnline());
            terminalCapabilities = EmptyUtil.getLastNotNullValue(transactionParameters.getTerminalCapabilities(),
                    transactionComponents.getTerminalCapabilities());
        }
        terminalCapabilities = EmptyUtil.getLastNotNullValue(terminalCapabilities,
                transactionComponents.getTerminalCapabilities());
        requestBuilder.terminalCapabilities(terminalCapabilities);
        requestBuilder.applicationId(applicationId);
        spireController.updateTransactionParametersAfterCardReading(requestBuilder.build());
    }

    public void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag,
            String> map) {
        // A type already set by a swipe or chip insertion is kept; only an undetermined card is
        // treated as contactless.
        if (cardTransType == CardTransType.UNKNOWN) {
            cardTransType = CardTransType.CONTACTLESS_EMV;
        }
        // Before going online the completion sequence number is 1.
        lastRequestSequencyNumber = 1;
        lastRequestSequencyNumber = 1;
        createObjectForParser(map);
        Timber.d("onReceiveEmvTagsBeforeGoOnline");
    }

    public void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> map) {
        // Sequence 2 is what completeTransaction later sends for this completed contactless
        // payment.
        cardTransType = CardTransType.CONTACTLESS_EMV;
        lastRequestSequencyNumber = 2;
        createObjectForParser(map);
        Timber.d("onReceiveEmvTagsAfterCompleteContactlessPayment");
    }

    public void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> map) {
        // Same handling as the contactless payment callback, including sequence 2 for the later
        // completion.
        cardTransType = CardTransType.CONTACTLESS_EMV;
        lastRequestSequencyNumber = 2;
        createObjectForParser(map);
        Timber.d("onReceiveEmvTagsAfterCompleteContactlessRefund");
    }

    public void onCompleteTransaction(SpireCompletionAction spireCompletionAction) {
        // Acknowledges with sequence 1, then maps the Spire completion action into the library's
        // action for the parent.
        spireController.completeTransaction(new CompleteTransactionData(1));
        completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(
                new ConverterCompletionActionSpire().forward(spireCompletionAction)).build());
    }

    public void onDeclineTransaction(SpireCompletionAction spireCompletionAction) {
        // Acknowledges with sequence 1 before reporting the decline with the mapped completion
        // action.
        spireController.completeTransaction(new CompleteTransactionData(1));
        declineTransactionData(new CompletionTransactionData.Builder(state)
                .completeAction(new ConverterCompletionActionSpire().forward(spireCompletionAction))
                .build());
        Timber.d("onDeclineTransaction");
    }

    public void onAdviceRequired(String s) {
        // An advice uses completion sequence 2, and the reader's string goes into the completion
        // data as its TLV.
        spireController.completeTransaction(new CompleteTransactionData(2));
        adviceRequiredTransactionData(new CompletionTransactionData.Builder(state)
                .completeAction(CompleteAction.ADVICE_REQUIRED).tlv(s).build());
        Timber.d("onAdviceRequired");
    }

    /**
     * A tap means neither PIN nor signature so far; a later PIN event overrides this.
     */
    public void onReceiveCardTapped() {
        Timber.d("onReceiveCardTapped");
        if (cardData != null) {
            cardData.setPinEntered(false);
            cardData.setSignature(false);
        }
    }
    /**
     * A swiped card defaults to signature verification until a PIN is entered.
     */
    public void onReceiveCardSwiped() {
        Timber.d("onReceiveCardSwiped");
        if (cardData != null) {
            cardData.setPinEntered(false);
            cardData.setSignature(true);
        }
    }

    public void onReceivePinEnteredEvent() {
        Timber.d("onReceivePinEnteredEvent");
        if (cardData != null) {
            cardData.setPinEntered(true);
            cardData.setSignature(false);
        }
    }

    public void onReceivePinEntryByPassedEvent() {
        Timber.d("onReceivePinEntryByPassedEvent");
    }

    /**
     * The extra serial number is stored as the card data KSN, but only when it is not empty.
     */
    public void onReceiveOnlinePin(String pinBlock, String ksn, String serialNumber) {
        appendPinAndKsnInCardData(pinBlock, ksn);
        appendPinAndKsnInCardData(serialNumber);
        Timber.d("onReceiveOnlinePin");
    }

    public void onReceiveOnlinePin(String pinBlock, String ksn) {
        appendPinAndKsnInCardData(pinBlock, ksn);
        Timber.d("onReceiveOnlinePin");
    }

    private void appendPinAndKsnInCardData(String ksn) {
        if (cardData != null && ksn != null && !"".equals(ksn)) {
            cardData.setKsn(ksn);
        }
    }

    /**
     * Stores the PIN block and its KSN and switches verification from signature to PIN.
     */
    private void appendPinAndKsnInCardData(String pinBlock, String ksn) {
        if (cardData != null) {
            cardData.setPinData(pinBlock);
            cardData.setPinksn(ksn);
            cardData.setPinEntered(true);
            cardData.setSignature(false);
        }
    }

    /**
     * cardData is created by startTransaction, so this mark is expected only during a transaction.
     */
    public void onReceiveFallbackMark() {
        cardData.setFallback(true);
        Timber.d("onReceiveFallbackMark");
    }

    /**
     * The map is tagged with the current cardTransType, so each caller sets the type before
     * calling.
     */
    private void createObjectForParser(Map<BaseEmvTag, String> map) {
        CardDataMapSpire cardDataMapSpire = new CardDataMapSpire();
        cardDataMapSpire.setCardTransType(cardTransType);
        cardDataMapSpire.setMap(map);
        setParserData(cardDataMapSpire);
    }

    /**
     * Only these two handlers are cleared; the firmware handler and transaction components are
     * left as they are.
     */
    private void clearCallbacks() {
        cardDataStatusTransactionHandler = null;
        readerInfoStatusTransactionHandler = null;
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types are advertised for this reader.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }

    @Override
    public boolean isTypeContactLess() {
        return true;
    }
}
