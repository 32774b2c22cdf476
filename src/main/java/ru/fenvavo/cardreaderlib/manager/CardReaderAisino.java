/*
 * Adapts an Aisino card reader, reached over Bluetooth through an AisinoControllerInterface, to
 * the CardReader base class, turning each operation into an asynchronous controller command whose
 * callback reports to the library's own handlers. connect lists bonded devices that pass
 * DeviceFilter so one can be chosen, and selectedReader then connects to the chosen device by
 * address. Configuration writes (AIDs, public keys) clear the reader first and then send items one
 * at a time through a callback that reissues itself. A card read runs readCard and then getTlv and
 * hands the result to the base class. setCardDataProcessResultWithAdditionalSettings starts the
 * payment, whose success triggers a second TLV read and online verification, and
 * setOnlineVerificationResult finishes it. Reader information is gathered by a chain of version,
 * serial number and KSN requests, and device error codes are mapped through ErrorEnumAisino to
 * AllReaderError.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.asinalib.AisinoController;
import ru.fenvavo.asinalib.bluetooth.BluetoothItem;
import ru.fenvavo.asinalib.utils.DeviceFilter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisino;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.firmware.CreatePathFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ReadCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.MasterKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.SessionKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;

import timber.log.Timber;

public class CardReaderAisino extends CardReader {
    /**
     * Created once in the constructor; every reader command in this class goes through it, and
     * each result arrives later through the callback handler passed with the command.
     */
    private AisinoControllerInterface aisinoController;
    /**
     * Assigned only by connect; selectedReader does nothing while this is still null, so connect
     * has to run before a reader can be chosen.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Set when a reader is chosen in selectedReader; rebootTerminal reconnects to this same
     * device's address.
     */
    private BluetoothDevice currentDevice;
    /**
     * Rebuilt every time the reader asks for an application choice during a card read.
     */
    private AidSelectionServiceAisino aidSelectionService;
    /**
     * Created in startCardReading and passed to startTransaction later, so a payment relies on a
     * card read having run first in the same instance.
     */
    private StatusCallback statusCallback;
    /**
     * Passed as the timeout argument to every connect call; its unit is whatever the controller's
     * connect expects.
     */
    private int timeout = 10;

    /**
     * Private so that instances come only from newInstance. The controller starts with a null
     * first argument and a default Configuration, logging is switched on, the TLV builder is set
     * to the Aisino variant, and reversal is marked as supported.
     */
    private CardReaderAisino(Context context, CardReaderConnectionHandler connectionHandler) {
        super(context, connectionHandler);
        aisinoController = new AisinoController();
        aisinoController.init(null, context, new Configuration.Builder().build());
        aisinoController.enableLogging();
        buildTlv = new BuildTlvAisino();
        isSupportReversal = true;
    }

    public static CardReaderAisino newInstance(Context context, CardReaderConnectionHandler connectionHandler) {
        return new CardReaderAisino(context, connectionHandler);
    }

    @Override
    public void connect() {

        // The base connect runs first, then the device list is built from scratch on every call.
        super.connect();
        DeviceFilter deviceFilter = new DeviceFilter();
        List<BluetoothDevice> listDevice = new ArrayList();
        // getDefaultAdapter returns null on hardware without Bluetooth; the list then stays empty
        // and an empty selection list is shown.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter != null) {
            for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices()) {
                // Only bonded devices are considered, and DeviceFilter decides from each device's
                // name and address alone.
                if (deviceFilter.checkDevice(new BluetoothItem(bluetoothDevice.getName(), bluetoothDevice.getAddress()))) {
                    listDevice.add(bluetoothDevice);
                }
            }
        }

        // The converter turns each device into a display string; the string the user picks comes
        // back through selectedReader, which uses the same service to find the device again.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(listDevice, new BluetoothDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }



    @Override
    public void disconnect() {
        // The disconnect result is routed to the base class: success to onReaderDisconnected, any
        // error to onReaderError; onConnected is ignored here.
        aisinoController.disconnect(new ConnectionCallbackHandler() {
            @Override
            public void onDisconnected() {
                onReaderDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {
                onReaderError();
            }

            @Override
            public void onConnected() {

            }
        });
    }

    @Override
    public void selectedReader(String nameReader) {
        // Calls arriving before connect has built the selection service are dropped silently, with
        // no callback.
        if (deviceSelectionService != null) {
            super.selectedReader(nameReader);

            // Maps the displayed name back to the BluetoothDevice; the device is also kept for
            // rebootTerminal.
            currentDevice = deviceSelectionService.getObject(nameReader);
            // Success goes to onReaderConnected and any error to onReaderError; a disconnect event
            // during the connect call is ignored.
            aisinoController.connect(currentDevice.getAddress(), timeout, new ConnectionCallbackHandler() {
                @Override
                public void onConnected() {
                    onReaderConnected();
                }

                @Override
                public void onError(CommandError commandError) {
                    onReaderError();
                }

                @Override
                public void onDisconnected() {

                }
            });
        }
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidsContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The reader's existing AIDs are cleared first, and loading starts only from the cleared
        // callback, so a failed clear reports the mapped error and loads nothing.
        aisinoController.clearAids(new ClearAidsCallbackHandler() {

            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onAidsCleaned() {
                onlyWriteAids(aidSet, aidsContactLess, applicationIdComponents, statusTransactionHandler);
            }
        });
    }

    private void onlyWriteAids(List<ApplicationId> aidSet, List<ApplicationId> aidsContactLess,
                               ApplicationIdComponents applicationIdComponents,
                               StatusTransactionHandler statusTransactionHandler) {

        // A null or empty contact list ends with AIDS_LOADING, even when contactless AIDs were
        // supplied.
        if (aidSet != null && !aidSet.isEmpty()) {

            // The base class's contact reader type is copied into the components before
            // conversion.
            applicationIdComponents.setReaderTypeContact(readerTypeContact);

            ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId = new ConverterApplicationIdAisino();
            // Contactless entries come first and contact entries are appended after them, so they
            // are sent in that order; for example, 2 contactless and 3 contact AIDs make a queue
            // of 5 whose first 2 are contactless.
            List<ru.fenvavo.aisino_common.data.ApplicationId> aisinoApplicationIds = converterApplicationId.createApplicationIdList(aidsContactLess,
                    applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(),
                    applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS);

            aisinoApplicationIds.addAll(converterApplicationId.createApplicationIdList(aidSet,
                    applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(),
                    applicationIdComponents.getCurrencyCode(), AppIdType.CONTACT));

            // The list works as a queue: the first entry is removed and sent here, and each
            // successful load sends the next one with this same handler. With 5 entries that makes
            // one call here and four from onAidLoaded, and success is reported after the fifth
            // load.
            aisinoController.addAid(aisinoApplicationIds.remove(0), new LoadAidCallbackHandler() {
                @Override
                public void onError(CommandError commandError) {
                    // On the first failure the remaining entries are dropped, so nothing after the
                    // failed AID is sent, and only that error is reported.
                    aisinoApplicationIds.clear();
                    statusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
                }

                @Override
                public void onAidLoaded() {
                    if (aisinoApplicationIds.size() > 0) {
                        ru.fenvavo.aisino_common.data.ApplicationId applicationId = aisinoApplicationIds.get(0);
                        aisinoApplicationIds.remove(0);
                        aisinoController.addAid(applicationId, this);
                    } else {
                        aisinoApplicationIds.clear();
                        statusTransactionHandler.success();
                    }
                }
            });
        } else {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // Same clear-then-load order as writeAids: loading starts only after the reader confirms
        // that its public keys are cleared.
        aisinoController.clearPublicKeys(new ClearPublicKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onPublicKeyCleaned() {
                onlyWritePublicKeys(publicKeys, statusTransactionHandler);
            }
        });
    }

    /**
     * Public, so a caller can add keys without clearing the ones already loaded; writePublicKeys
     * reaches it only after a successful clear.
     */
    public void onlyWritePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysAisino = new ConverterPublicKeyAisino().createPublicKeyList(publicKeys);

        if (publicKeysAisino.isEmpty()) {
            statusTransactionHandler.success();
            return;
        }

        // Public keys are loaded one at a time through the same self-reusing handler as the AIDs;
        // an empty converted list reports success without sending any key.
        aisinoController.addPublicKey(publicKeysAisino.remove(0), new LoadPublicKeyCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                publicKeysAisino.clear();
                statusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onPublicKeyLoaded() {
                if (publicKeysAisino.size() > 0) {
                    ru.fenvavo.aisino_common.data.PublicKey publicKey = publicKeysAisino.get(0);
                    publicKeysAisino.remove(0);
                    aisinoController.addPublicKey(publicKey, this);
                } else {
                    publicKeysAisino.clear();
                    statusTransactionHandler.success();
                }
            }
        });
    }

    private SessionKeyDto createSessionKeyDto(TerminalKeyData terminalKey) {
        return new SessionKeyConverterAisino().convert(terminalKey);
    }

    private MasterKeyDto createMasterKeyDto(TerminalKeyData terminalKey) {
        return new MasterKeyConverterAisino().convert(terminalKey);
    }

    /**
     * Shared by session and master key writes; any error is reported through exception with the
     * key's check value instead of a mapped error code, so the caller learns which key failed.
     */
    private LoadKeysCallbackHandler getLoadKeysCallbackHandler(
            ConfigurationStatusTransactionHandler statusTransactionHandler, String kcv) {
        return new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                statusTransactionHandler.success();
            }

            @Override
            public void onError(CommandError commandError) {
                statusTransactionHandler.exception(kcv);
            }
        };
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        // A missing key is rejected with MKSK_KEY_FAILURE before its type is looked at, and
        // nothing is sent to the reader.
        if (terminalKeyData.getKey() == null) {
            statusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
            return;
        }

        // TPK, TAK and TDK are written as session keys and TMPK as a master key; any other type
        // throws IllegalArgumentException at once instead of reporting through the handler.
        switch (terminalKeyData.getTerminalKeyType()) {
            case TPK:
            case TAK:
            case TDK:
                SessionKeyDto sessionKeyDto = createSessionKeyDto(terminalKeyData);
                aisinoController.writeSessionKey(sessionKeyDto, getLoadKeysCallbackHandler(statusTransactionHandler, terminalKeyData.getKcv()));
                break;
            case TMPK:
                MasterKeyDto masterKeyDto = createMasterKeyDto(terminalKeyData);
                aisinoController.writeMasterKey(masterKeyDto, getLoadKeysCallbackHandler(statusTransactionHandler, terminalKeyData.getKcv()));
                break;
            default: {
                throw new IllegalArgumentException("Unsupported key type for this reader");
            }
        }
    }

    @Override
    protected void startCardReading(final CardReaderProgressHandler cardReaderProgressHandler) {


        // Each read starts with a fresh card data object that is marked as not a fallback.
        cardData = new CardDataAisino();
        cardData.setFallback(false);

        // The base class's transaction components are converted once, and the same ReadCardData is
        // reused every time the read is reissued below.
        ReadCardData readCardData = new ReadCardDataConverterAisino().convert(transactionComponents);
        statusCallback = convertStatusCallback(cardReaderProgressHandler);

        aisinoController.readCard(new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                // success(null) tells the caller a card was read before its data exists; the
                // actual data comes from the TLV request that follows.
                cardDataStatusTransactionHandler.success(null);
                getTlv(readCardResultData, cardDataStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                // On a read error the reader is stopped first, and the mapped error is reported
                // only once stop answers, whichever way it answers.
                completeTransaction(false, new WaitReaderHandler() {
                    @Override
                    public void onOperationContinue() {
                        cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
                    }
                });
            }

            @Override
            public void onFallback(boolean isFallback, ReadCardStatus status) {
                // Only the remove-card and insert-card statuses produce a prompt; with any other
                // status the read is restarted with no prompt.
                switch (status) {
                    case PleaseRemoveCard:
                        cardReaderProgressHandler.onPleaseRemoveCard();
                        break;
                    case PleaseInsertCard:
                        cardReaderProgressHandler.onPleaseInsertCard();
                        break;
                }
                // Passing this restarts the read with the same handler and data, so later
                // fallbacks, prompts and the final result arrive here again.
                aisinoController.readCard(this, readCardData);
            }

            @Override
            public void onMagneticWithChipPreferable() {
                // When the magnetic stripe is read but the chip is preferred, the user is told to
                // use the chip and the read is started again.
                cardReaderProgressHandler.useChip();
                aisinoController.readCard(this, readCardData);
            }

            @Override
            public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> list, SynchronizeUtils.Synchronization synch) {

                // The device's Synchronization object is wrapped and handed to the selection
                // service with the offered applications, and their display strings are shown for
                // the choice.
                aidSelectionService = new AidSelectionServiceAisino(list, new AisinoApplicationIdentifierStringConverter(), new Synchronization<>(synch));
                List identifiers = aidSelectionService.getSelectionList();
                viewApplicationIdentifierOfList(identifiers);
            }

            @Override
            public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus status) {
                // Mobile-wallet cards that need an action on the phone are prompted and then read
                // again with the same handler.
                cardReaderProgressHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
                aisinoController.readCard(this, readCardData);
            }
        }, readCardData);
    }

    /**
     * The progress handler is not used here; status changes from the transaction are only logged.
     */
    private StatusCallback convertStatusCallback(final CardReaderProgressHandler cardReaderProgressHandler) {

        return new StatusCallback() {
            @Override
            public void onStatusChanged(TransactionStatus transactionStatus) {
                Timber.d("Change status");
            }
        };
    }

    /**
     * Runs after a successful card read and combines the read result with the TLV map; the KSN is
     * also stored in readerInfo so that getTlvAfterPin can reuse it.
     */
    private void getTlv(ReadCardResultData readCardResultData, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {

                CardDataMapAisino cardDataMapAisino = new CardDataMapAisino();
                cardDataMapAisino.setCardTransType(new ConverterCardTransTypeAisino().forward(readCardResultData.getCardInteractionType()));
                readerInfo.createKsn(readCardResultData.getKsn());
                cardDataMapAisino.setKsn(readCardResultData.getKsn());
                cardDataMapAisino.setMap(getTlvCommandResultData.getTlv());
                cardDataMapAisino.setTrackData(readCardResultData.getTrackData());

                // Hands the assembled card data to the base class parser; errors from the TLV
                // request go to the card data handler with the mapped code.
                setParserData(cardDataMapAisino);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }
        });
    }

    /**
     * Runs after the payment succeeds; this map carries the PIN block and the KSN stored during
     * the first TLV read, but no track data, and goes to online verification with true.
     */
    private void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {

                CardDataMapAisino cardDataMapAisino = new CardDataMapAisino();
                cardDataMapAisino.setCardTransType(new ConverterCardTransTypeAisino().forward(paymentCommandResultData.getCardInteractionType()));
                cardDataMapAisino.setKsn(readerInfo.getKsn());
                cardDataMapAisino.setPinBlock(paymentCommandResultData.getPinBlock());
                cardDataMapAisino.setMap(getTlvCommandResultData.getTlv());

                onlineVerificationResult(cardDataMapAisino, true);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }
        });
    }

    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // readerInfo is replaced on every call; when not connected no command is sent and the
        // handler receives no callback at all.
        readerInfo = new ReaderInfoAisino();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    @Override
    public void scanBarCode(final ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData) {
        // Each screen setting is copied one to one into the Aisino customization builder.
        ScanBarcodeCustomizationData.Builder builder = new ScanBarcodeCustomizationData.Builder()
                .showNextButton(scanBarCodeScreenData.getShowNextButton())
                .nextButtonText(scanBarCodeScreenData.getNextButtonText())
                .nextButtonTextColor(scanBarCodeScreenData.getNextButtonTextColor())
                .nextButtonTextSize(scanBarCodeScreenData.getNextButtonTextSize())
                .titleBarText(scanBarCodeScreenData.getTitleBarText())
                .titleTextSize(scanBarCodeScreenData.getTitleTextSize())
                .titleTextColor(scanBarCodeScreenData.getTitleTextColor())
                .titleColor(scanBarCodeScreenData.getTitleBarColor())
                .descriptionText(scanBarCodeScreenData.getDescriptionText())
                .descriptionTextColor(scanBarCodeScreenData.getDescriptionColor())
                .descriptionTextSize(scanBarCodeScreenData.getDescriptionSize())
                .scanHeight(scanBarCodeScreenData.getScannerHeight())
                .scanWidth(scanBarCodeScreenData.getScannerWidth())
                .summText(scanBarCodeScreenData.getSummText())
                .summColor(scanBarCodeScreenData.getSummColor())
                .summSize(scanBarCodeScreenData.getSummSize());
        ScanBarcodeCustomizationData scanBarcodeCustomizationData = builder.build();
        // Scan errors report the command's description text rather than a mapped AllReaderError;
        // success passes the barcode result through.
        aisinoController.scanBarcode(new ScanBarcodeHandler() {
            @Override
            public void onError(CommandError commandError) {
                scanBarCodeResultHandler.onError(commandError.getDescription());
            }

            @Override
            public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData) {
                // Whether the customization is applied is decided by the customized flag from
                // getShowCustom, set on the scan data below.
                scanBarCodeResultHandler.onSuccess(scanBarcodeCommandResultData.getBarCodeResult());
            }
        }, new ScanBarcodeData.Builder().customized(scanBarCodeScreenData.getShowCustom()).scanBarcodeCustomization(scanBarcodeCustomizationData).build());
    }

    /**
     * First link of the info chain: version, then serial number, then KSN. The first error ends
     * the chain, and success with the filled readerInfo comes only after all three answer.
     */
    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getVersion(new GetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                // Only the PANEL entry of the version map is recorded as the reader version.
                readerInfo.createReaderVersion(getVersionCommandResultData.getVersionMap().get(ReaderVersion.PANEL).getVersion());
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }
        });
    }

    /**
     * Second link of the chain; on success it moves on to getKsn.
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getSerialNumber(new GetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData) {
                readerInfo.createSerialNumber(getSerialNumberCommandResultData.getSerialNumber());
                getKsn(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }
        });
    }

    /**
     * Last link; the KSN stored here also replaces any KSN set earlier by a card read.
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getKsn(new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                readerInfo.createKsn(getKsnCommandResultData.getKsn());
                readerInfoStatusTransactionHandler.success(readerInfo);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }
        });
    }

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {

        // The verification components are converted with null as the second argument, and the
        // result is sent to the reader to finish the card-side transaction.
        PaymentCompleteTransactionData paymentResultData = new ConverterVerificationComponentsAisino().
                createPaymentComponents(verificationComponents, null);

        aisinoController.completeTransaction(paymentResultData, new CompleteTransactionCallbackHandler() {
            @Override
            public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                // The completion action is converted in every case; an APPROVED completion type
                // completes the transaction, and any other type declines it, both carrying the
                // base class state.
                CompleteAction completeAction = new ConverterCompletionActionAisino().forward(completeTransactionCommandResultData.getCompleteAction());

                switch (completeTransactionCommandResultData.getCompleteType()) {
                    case APPROVED: {
                        completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                        break;
                    }
                    default: {
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                        break;
                    }
                }
            }

            @Override
            public void onError(CommandError commandError) {

                // If completion fails on the reader, a COMPLETE host answer is declined with
                // REVERSAL_REQUIRED, and any other host answer is declined with NO_REQUIRES.
                switch (verificationComponents.getHostAnswerResult()) {
                    case COMPLETE: {
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                        break;
                    }
                    default: {
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void installFirmWare(byte[] firmware, final StatusTransactionHandler statusTransactionHandler) {
        // The firmware bytes are given to CreatePathFirmware with the context, and the path it
        // builds is passed to updateFirmware.
        CreatePathFirmware createPathFirmware = new CreatePathFirmware(context, firmware);
        // When not connected nothing is sent and the handler gets no callback.
        if (statusConnect) {
            aisinoController.updateFirmware(new UpdateFirmwareCallbackHandler() {
                @Override
                public void onFirmwareUpdated() {
                    statusTransactionHandler.success();
                }

                @Override
                public void onError(CommandError commandError) {
                    // Every update error maps to FIRMWARE_UPLOAD_ABORTED, whatever the device
                    // code.
                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                }
            }, createPathFirmware.createPath("1000"), "1000");
        }
    }

    @Override
    public void rebootTerminal(StatusTransactionHandler connectionStatusTransactionHandler) {

        // The handler is kept on the instance, and connectionType is set to REBOOT before the
        // reconnect thread starts.
        this.connectionStatusTransactionHandler = connectionStatusTransactionHandler;

        connectionType = ConnectionType.REBOOT;

        // The callback reads the handler through this reference when the connection succeeds, so
        // the handler stored at that moment is the one notified.
        final CardReaderAisino reader = this;

        // Runs on a separate thread so that the 45-second wait does not block the caller; the
        // reconnect uses the device chosen in selectedReader.
        new Thread(() -> {

            // give the reader time to restart before reconnecting
            try {
                TimeUnit.SECONDS.sleep(45);
            } catch (InterruptedException e) {
                // If the wait is interrupted, the stack trace is printed and the reconnect is
                // tried at once.
                e.printStackTrace();
            }
            aisinoController.connect(currentDevice.getAddress(), timeout, new ConnectionCallbackHandler() {
                @Override
                public void onConnected() {
                    // Success is reported only through the stored handler, and only when it is not
                    // null; errors go to onReaderError instead.
                    if (reader.connectionStatusTransactionHandler != null) {
                        reader.connectionStatusTransactionHandler.success();
                    }
                }

                @Override
                public void onError(CommandError commandError) {
                    onReaderError();
                }

                @Override
                public void onDisconnected() {
                }
            });
        }).start();

    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {

        // The base class decides whether to go on; the payment starts only when it returns true,
        // and this method returns true either way.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {

            // The parser components are converted to Aisino transaction data and started with the
            // statusCallback that startCardReading created.
            CommonTransactionData commonTransactionData = new ConverterParserComponentsAisino().createParserComponents(parserComponents);
            aisinoController.startTransaction(commonTransactionData, new TransactionCallbackHandler() {
                @Override
                public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                    // A successful payment leads to a second TLV read that collects the PIN block
                    // and continues to online verification.
                    getTlvAfterPin(paymentCommandResultData);
                }

                @Override
                public void onError(CommandError commandError) {
                    // Same as a read error: the reader is stopped, then the mapped error is
                    // reported.
                    completeTransaction(false, new WaitReaderHandler() {
                        @Override
                        public void onOperationContinue() {
                            cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
                        }
                    });
                }

                @Override
                public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {

                }
            }, statusCallback);
        }
        return true;
    }

    @Override
    public void completeTransaction(boolean transactionResult, final WaitReaderHandler waitReaderHandler) {
        // transactionResult is not used; the reader is simply stopped, and onOperationContinue is
        // called whether stop succeeds or fails, so a waiting caller always resumes once stop
        // answers.
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(CommandError commandError) {
                waitReaderHandler.onOperationContinue();
            }
        });
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // The transaction types this reader reports as supported; a new array is returned on each
        // call.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }
}
