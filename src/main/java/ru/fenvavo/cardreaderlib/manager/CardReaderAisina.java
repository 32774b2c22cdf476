/*
 * Drives a Bluetooth card reader through an AisinaControllerInterface, adapting its callback
 * results to the CardReader base class and the library's handler interfaces. Connection starts
 * with connect(), which lists paired devices that pass DeviceFilter, and selectedReader(), which
 * opens the link; currentDevice and deviceSelectionService carry that choice to later reconnects.
 * A payment runs startCardReading, then getTlv and setParserData, then
 * setCardDataProcessResultWithAdditionalSettings, then getTlvAfterPin, and finally
 * setOnlineVerificationResult. Configuration writes for AIDs and public keys clear the reader
 * first and then send entries one request at a time, each next request issued from the previous
 * success callback. Reader error codes are mapped through
 * ErrorEnumAisina.getByCode(...).convertToAllReaderError() before reaching the caller.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_common.AisinaControllerInterface;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.bluetooth.BluetoothItem;
import ru.fenvavo.asinalib.utils.DeviceFilter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisina;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaCompleteTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaConnectionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaStopCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaUpdateFirmwareCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTmkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearPublicKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaCompleteTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaConnectionHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetKsnCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetSerialNumberCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetTlvHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetVersionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaReadCardCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaScanBarCodeHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaStatusCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaStopHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaUpdateFirmwareHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTmkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTpkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisina;
import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisina.firmware.CreatePathFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisina;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;

import timber.log.Timber;

public class CardReaderAisina extends CardReader {

    /**
     * Built when the reader asks for an application choice during card reading; it holds the
     * offered list and the Synchronization object passed with it.
     */
    private AidSelectionServiceAisino aidSelectionService;
    /**
     * Created by connect(); selectedReader does nothing until it is set, and it resolves a
     * displayed device name back to its BluetoothDevice.
     */
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    /**
     * Set by selectedReader and reused by rebootTerminal to reconnect to the same address, so
     * rebootTerminal needs a prior selectedReader call.
     */
    private BluetoothDevice currentDevice;
    /**
     * Built in startCardReading and handed to startTransaction later, so the transaction needs a
     * read to have run first or it receives null.
     */
    private StatusCallback statusCallback;
    private AisinaControllerInterface aisinaController;
    /**
     * Passed unchanged as the timeout argument of every connect call; its unit is whatever the
     * controller expects.
     */
    int timeout = 10;

    /**
     * Creates and initialises the controller at once, so one instance owns one controller for its
     * whole life.
     */
    public CardReaderAisina(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        aisinaController = new AisinaController();
        // The controller starts with a null first argument and a default-built Configuration, with
        // no custom settings.
        aisinaController.init(null, context, new Configuration.Builder().build());
        aisinaController.enableLogging();
        // Selects the Aisina TLV builder for the buildTlv field the base class uses.
        buildTlv = new BuildTlvAisina();
    }

    /**
     * Only lists candidate readers and opens no connection; the caller picks one of the shown
     * names and passes it to selectedReader.
     */
    @Override
    public void connect() {
        super.connect();
        DeviceFilter deviceFilter = new DeviceFilter();
        List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
        // With no default Bluetooth adapter the device list stays empty, and an empty selection
        // list is still shown.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            for (BluetoothDevice bluetoothDevice : pairedDevices) {
                // Only bonded devices whose name and address pass DeviceFilter are offered;
                // unpaired devices are never scanned for.
                if (deviceFilter.checkDevice(new BluetoothItem(bluetoothDevice.getName(), bluetoothDevice.getAddress()))) {
                    bluetoothDevices.add(bluetoothDevice);
                }
            }
        }
        // Replaces any previous selection service, so names from an earlier list may no longer
        // resolve after connect() runs again.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(bluetoothDevices, new BluetoothDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    /**
     * Only the disconnect and error outcomes are reported: a successful disconnect reaches
     * onReaderDisconnected, a failure reaches onReaderError, and onConnected is ignored.
     */
    @Override
    public void disconnect() {
        aisinaController.disconnect(new AisinaConnectionHandlerConverter()
                .forward(new AisinaConnectionCallbackHandler() {
                    @Override
                    public void onConnected() {

                    }

                    @Override
                    public void onDisconnected() {
                        onReaderDisconnected();
                    }

                    @Override
                    public void onConnectionError(CommandError error) {
                        onReaderError();
                    }
                }));
    }

    /**
     * Turns a name shown by connect() back into a device and connects to it; the base class learns
     * of success only through onReaderConnected in the callback.
     */
    @Override
    public void selectedReader(String nameDevice) {
        // If connect() was never called the method returns without calling the base class or the
        // controller, so no callback is fired.
        if (deviceSelectionService != null) {
            super.selectedReader(nameDevice);
            currentDevice = deviceSelectionService.getObject(nameDevice);
            aisinaController.connect(currentDevice.getAddress(), timeout, new AisinaConnectionHandlerConverter()
                    .forward(new AisinaConnectionCallbackHandler() {
                        @Override
                        public void onConnected() {
                            onReaderConnected();
                        }

                        @Override
                        public void onDisconnected() {

                        }

                        @Override
                        public void onConnectionError(CommandError error) {
                            onReaderError();
                        }
                    }));
        }
    }

    /**
     * Clears every AID on the reader and writes the new sets only after the clear succeeds; a
     * failed clear reports its mapped error and writes nothing.
     */
    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        clearAids(new AisinaClearAidsCallbackHandler() {
            @Override
            public void onAidsCleared() {
                onlyWriteAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
            }

            @Override
            public void onError(CommandError error) {
                statusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode()).convertToAllReaderError());
            }
        });
    }

    /**
     * Sends AIDs one per request, each next request coming from the previous success, and reports
     * success once after the last one is accepted.
     */
    private void onlyWriteAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The contact list decides this check: a null or empty contact list fails with
        // AIDS_LOADING even when contactless AIDs are given.
        if (aidSet == null || aidSet.isEmpty()) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        } else {
            // The converters read readerTypeContact from the components, so it has to be set
            // before they run.
            applicationIdComponents.setReaderTypeContact(readerTypeContact);
            ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationid = new ConverterApplicationIdAisina();
            // Contactless entries are converted first and contact entries appended after them, so
            // the reader receives all contactless AIDs before any contact AID.
            List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal = converterApplicationid.createApplicationIdList(aidSetContactLess, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), AppIdType.CONTACTLESS);
            aidSetInternal.addAll(converterApplicationid.createApplicationIdList(aidSet, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), AppIdType.CONTACT));
            // The first entry is removed and sent here, and the rest wait in aidSetInternal. For
            // example, 2 contactless plus 3 contact AIDs give 5 entries: 1 is sent now and 4 more
            // from success callbacks, then success is reported.
            aisinaController.addAid(aidSetInternal.remove(0), new AisinaLoadAidsHandlerConverter()
                    .forward(new AisinaLoadAidCallbackHandler() {
                        @Override
                        public void onAidLoaded() {
                            if (aidSetInternal.size() > 0) {
                                ru.fenvavo.aisino_common.data.ApplicationId applicationId = aidSetInternal.get(0);
                                aidSetInternal.remove(0);
                                // Passing this reuses the same anonymous handler, so one handler
                                // instance drives the whole chain through the shared list.
                                aisinaController.addAid(applicationId, new AisinaLoadAidsHandlerConverter().forward(this));
                            } else {
                                aidSetInternal.clear();
                                statusTransactionHandler.success();
                            }
                        }

                        @Override
                        public void onError(CommandError error) {
                            // Dropping the remaining entries stops the chain; the AIDs already
                            // accepted stay on the reader and the caller gets only the mapped
                            // error.
                            aidSetInternal.clear();
                            statusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode()).convertToAllReaderError());
                        }
                    }));
        }
    }

    /**
     * Wraps the callback in the converter the controller expects; writeAids calls it before
     * loading.
     */
    private void clearAids(AisinaClearAidsCallbackHandler callback) {
        aisinaController.clearAids(new AisinaClearAidsHandlerConverter()
                .forward(callback));
    }

    private void clearPublicKeys(AisinaClearPublicKeysCallbackHandler callback) {
        aisinaController.clearPublicKeys(new AisinaClearPublicKeysHandlerConverter()
                .forward(callback));
    }

    /**
     * Clears all public keys first and loads the new list only after the clear succeeds; a failed
     * clear reports its mapped error and loads nothing.
     */
    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        clearPublicKeys(new AisinaClearPublicKeysCallbackHandler() {
            @Override
            public void onPublicKeysCleared() {
                onlyWritePublicKeys(publicKeys, statusTransactionHandler);
            }

            @Override
            public void onError(CommandError error) {
                statusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode()).convertToAllReaderError());
            }
        });
    }


    /**
     * Unlike writePublicKeys, this public entry point does not clear the reader, so it adds keys
     * on top of any already stored.
     */
    public void onlyWritePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // The caller's keys are converted to the controller's key type before the chain starts.
        List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal = new ConverterPublicKeyAisina().createPublicKeyList(publicKeys);
        // This follows the same one-at-a-time chain as the AIDs. An empty converted key list sends
        // no request and reports success, since the keys are already cleared.
        if (publicKeysInternal.isEmpty()) {
            statusTransactionHandler.success();
            return;
        }
        aisinaController.addPublicKey(publicKeysInternal.remove(0), new AisinaLoadKeysHandlerConverter()
                .forward(new AisinaLoadPublicKeysCallbackHandler() {
                    @Override
                    public void onPublicKeyLoaded() {
                        if (publicKeysInternal.size() > 0) {
                            ru.fenvavo.aisino_common.data.PublicKey publicKey = publicKeysInternal.get(0);
                            publicKeysInternal.remove(0);
                            aisinaController.addPublicKey(publicKey, new AisinaLoadKeysHandlerConverter().forward(this));
                        } else {
                            publicKeysInternal.clear();
                            statusTransactionHandler.success();
                        }
                    }

                    @Override
                    public void onError(CommandError error) {
                        // The unsent keys are dropped so no further request follows the error;
                        // keys accepted earlier remain loaded.
                        publicKeysInternal.clear();
                        statusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode()).convertToAllReaderError());
                    }
                }));
    }

    /**
     * A null key never reaches the reader. Both a null key and a reader failure report through
     * exception(kcv), passing the check value and not a mapped error code.
     */
    @Override
    public void writeTmk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (key != null) {
            aisinaController.writeTerminalMasterPinKey(key, new AisinaWriteTmkHandlerConverter()
                    .forward(new AisinaWriteTmkCallbackHandler() {
                        @Override
                        public void onKeysLoaded() {
                            statusTransactionHandler.success();
                        }

                        @Override
                        public void onError(CommandError error) {
                            statusTransactionHandler.exception(kcv);
                        }
                    }));
        } else {
            statusTransactionHandler.exception(kcv);
        }
    }

    /**
     * Writes the key when it is present; a null key reports PED_RET_ERR_NO_KEY at once, and a
     * reader failure reports the mapped error code.
     */
    @Override
    public void writeTpk(String key, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (key != null) {
            aisinaController.writeTpk(key, new AisinaWriteTpkHandlerConverter()
                    .forward(new AisinaWriteTpkCallbackHandler() {
                        @Override
                        public void onKeysLoaded() {
                            statusTransactionHandler.success();
                        }

                        @Override
                        public void onError(CommandError error) {
                            statusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode()).convertToAllReaderError());
                        }
                    }));
        } else {
            statusTransactionHandler.error(ErrorEnumAisina.PED_RET_ERR_NO_KEY);
        }
    }

    /**
     * Starts a card read with a fresh CardDataAisino, fallback cleared, so nothing from the
     * previous card carries over.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        cardData = new CardDataAisino();
        cardData.setFallback(false);
        // readCardData is built once and reused by every repeated read below, so each retry sends
        // the same parameters.
        ReadCardData readCardData = new ConverterTransactionComponentsAisina().createReadCardComponents(transactionComponents, null);
        // Saved for the later startTransaction call in
        // setCardDataProcessResultWithAdditionalSettings.
        statusCallback = convertStatusCallback(cardReaderProgressHandler);
        aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(new AisinaReadCardCallbackHandler() {

                    // The handler gets success(null) first, then the TLV request follows; the
                    // parsed card data arrives later through setParserData once getTlv succeeds.
                    @Override
                    public void onReadCardSuccess(final ReadCardResultData readCardResultData) {
                        cardDataStatusTransactionHandler.success(null);
                        getTlv(readCardResultData, cardDataStatusTransactionHandler);
                    }

                    // Only remove-card and insert-card prompts are shown, other statuses show
                    // nothing, and every case starts a new read with the same handler so the flow
                    // goes on after the card is handled.
                    @Override
                    public void onFallback(boolean isFallback, ReadCardStatus status) {
                        switch (status) {
                            case PleaseRemoveCard:
                                cardReaderProgressHandler.onPleaseRemoveCard();
                                break;
                            case PleaseInsertCard:
                                cardReaderProgressHandler.onPleaseInsertCard();
                                break;
                        }
                        aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
                    }

                    // The cardholder is told to use the chip and the read restarts, so a chip card
                    // swiped on the magnetic stripe gets another attempt without caller action.
                    @Override
                    public void onMagneticWithChipPreferable() {
                        cardReaderProgressHandler.useChip();
                        aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
                    }

                    // The card read pauses here until an application is chosen; the names are
                    // shown to the user and the Synchronization from the reader is stored with the
                    // list.
                    @Override
                    public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> list, Synchronization synchronization) {
                        aidSelectionService = new AidSelectionServiceAisino(list, new AisinoApplicationIdentifierStringConverter(), synchronization);
                        List<String> applicationIdList = aidSelectionService.getSelectionList();
                        viewApplicationIdentifierOfList(applicationIdList);
                    }

                    // The reader is stopped first and the mapped error is reported only after
                    // that, whether the stop succeeds or fails.
                    @Override
                    public void onError(CommandError commandError) {
                        completeTransaction(false, new WaitReaderHandler() {
                            @Override
                            public void onOperationContinue() {
                                cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(commandError.getCode()).convertToAllReaderError());
                            }
                        });
                    }

                    // The prompt is shown and the read restarts with the same handler and read
                    // data, waiting for the phone to be tapped again.
                    @Override
                    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
                        cardReaderProgressHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
                        aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
                    }
                }),
                readCardData);
    }

    /**
     * The callback only logs a debug line on each status change and forwards nothing to the
     * progress handler.
     */
    private StatusCallback convertStatusCallback(final CardReaderProgressHandler cardReaderProgressHandler) {
        return new AisinaStatusCallbackHandlerConverter()
                .forward(status -> Timber.d("Change status"));
    }

    /**
     * Fetches the TLV map after a card read and merges it with the read result: card interaction
     * type, KSN, tags and track data all go into one CardDataMapAisino.
     */
    private void getTlv(final ReadCardResultData readCardResultData, final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter()
                .forward(new AisinaGetTlvCallbackHandler() {
                    @Override
                    public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                        CardDataMapAisino cardDataAisino = new CardDataMapAisino();
                        cardDataAisino.setCardTransType(new ConverterCardTransTypeAisina()
                                .forward(readCardResultData.getCardInteractionType()));
                        // The KSN from the read is also stored in readerInfo, because
                        // getTlvAfterPin later takes its KSN from there rather than from a read
                        // result.
                        readerInfo.createKsn(readCardResultData.getKsn());
                        cardDataAisino.setKsn(readCardResultData.getKsn());
                        cardDataAisino.setMap(getTlvCommandResultData.getTlv());
                        cardDataAisino.setTrackData(readCardResultData.getTrackData());
                        // setParserData is reached only after both the read and the TLV request
                        // succeed; a TLV error goes to the card data handler instead.
                        setParserData(cardDataAisino);
                    }

                    @Override
                    public void onError(CommandError error) {
                        cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Runs after the payment step returns a PIN block; it fetches the TLV map again and hands the
     * combined data to online verification with the flag set to true.
     */
    private void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter()
                .forward(new AisinaGetTlvCallbackHandler() {
                    @Override
                    public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                        CardDataMapAisino cardDataAisino = new CardDataMapAisino();
                        cardDataAisino.setCardTransType(new ConverterCardTransTypeAisina()
                                .forward(paymentCommandResultData.getCardInteractionType()));
                        // The KSN comes from readerInfo, as last set by getTlv or by getKsn, since
                        // the payment result is not used for it here.
                        cardDataAisino.setKsn(readerInfo.getKsn());
                        cardDataAisino.setPinBlock(paymentCommandResultData.getPinBlock());
                        cardDataAisino.setMap(getTlvCommandResultData.getTlv());
                        onlineVerificationResult(cardDataAisino, true);
                    }

                    @Override
                    public void onError(CommandError error) {
                        cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Each call starts a new ReaderInfoAisina, dropping earlier values. When not connected no
     * request is sent and the handler gets no callback at all.
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfo = new ReaderInfoAisina();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    /**
     * Copies the caller's screen settings into the controller's customization builder and forwards
     * every scan result unchanged to the caller's handler.
     */
    @Override
    public void scanBarCode(final ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarcodeCustomizationData) {
        ScanBarcodeCustomizationData scanBarcodeCustomizationData1 = new ScanBarcodeCustomizationData.Builder()
                .showNextButton(scanBarcodeCustomizationData.getShowNextButton())
                .nextButtonTextColor(scanBarcodeCustomizationData.getNextButtonText())
                .nextButtonTextColor(scanBarcodeCustomizationData.getNextButtonTextColor())
                .nextButtonTextSize(scanBarcodeCustomizationData.getNextButtonTextSize())
                .nextButtonText(scanBarcodeCustomizationData.getNextButtonText())
                .titleBarText(scanBarcodeCustomizationData.getTitleBarText())
                .titleTextSize(scanBarcodeCustomizationData.getTitleTextSize())
                .titleTextColor(scanBarcodeCustomizationData.getTitleTextColor())
                .titleColor(scanBarcodeCustomizationData.getTitleBarColor())
                .descriptionText(scanBarcodeCustomizationData.getDescriptionText())
                .descriptionTextColor(scanBarcodeCustomizationData.getDescriptionColor())
                .descriptionTextSize(scanBarcodeCustomizationData.getDescriptionSize())
                .scanHeight(scanBarcodeCustomizationData.getScannerHeight())
                .scanWidth(scanBarcodeCustomizationData.getScannerWidth())
                .summText(scanBarcodeCustomizationData.getSummText())
                .summColor(scanBarcodeCustomizationData.getSummColor())
                .summSize(scanBarcodeCustomizationData.getSummSize())
                .build();
        aisinaController.scanBarcode(new AisinaScanBarCodeHandlerConverter()
                        .forward(new ScanBarCodeResultHandler() {
                            @Override
                            public void onError(String error) {
                                scanBarCodeResultHandler.onError(error);
                            }

                            @Override
                            public void onSuccess(String code) {
                                scanBarCodeResultHandler.onSuccess(code);
                            }

                            @Override
                            public void unsupportedMethod() {
                                scanBarCodeResultHandler.unsupportedMethod();
                            }
                        }),
                new ScanBarcodeData.Builder()
                        .customized(scanBarcodeCustomizationData.getShowCustom())
                        .scanBarcodeCustomization(scanBarcodeCustomizationData1)
                        .build());
    }

    /**
     * First step of the information chain: version, then serial number, then KSN, each started
     * from the previous success; an error at any step ends the chain with the mapped error.
     */
    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getVersion(new AisinaGetVersionCallbackHandlerConverter()
                .forward(new AisinaGetVersionCallbackHandler() {
                    @Override
                    public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                        // Only the PANEL entry of the version map is stored as the reader version.
                        readerInfo.createReaderVersion(getVersionCommandResultData.getVersionMap()
                                .get(ReaderVersion.PANEL).getVersion());
                        getSerialNumber(readerInfoStatusTransactionHandler);
                    }

                    @Override
                    public void onError(CommandError error) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Second step of the chain; it stores the serial number and goes on to getKsn with the same
     * handler.
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getSerialNumber(new AisinaGetSerialNumberCallbackHandlerConverter()
                .forward(new AisinaGetSerialNumberCallbackHandler() {
                    @Override
                    public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData) {
                        readerInfo.createSerialNumber(getSerialNumberCommandResultData.getSerialNumber());
                        getKsn(readerInfoStatusTransactionHandler);
                    }

                    @Override
                    public void onError(CommandError error) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Last step of the chain; it stores the KSN and reports the filled readerInfo to the handler.
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getKsn(new AisinaGetKsnCallbackHandlerConverter()
                .forward(new AisinaGetKsnCallbackHandler() {
                    @Override
                    public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                        readerInfo.createKsn(getKsnCommandResultData.getKsn());
                        readerInfoStatusTransactionHandler.success(readerInfo);
                    }

                    @Override
                    public void onError(CommandError error) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                .convertToAllReaderError());
                    }
                }));
    }

    /**
     * Sends the host answer to the reader to finish the transaction and maps the outcome onto the
     * completed or declined path of the base class.
     */
    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {
        PaymentCompleteTransactionData paymentData = new ConverterVerificationComponentsAisina()
                .createPaymentComponents(verificationComponents, null);
        aisinaController.completeTransaction(paymentData,
                new AisinaCompleteTransactionCallbackHandlerConverter()
                        .forward(new AisinaCompleteTransactionCallbackHandler() {
                            @Override
                            public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                                CompleteAction completeAction = new ConverterCompletionActionAisino()
                                        .convert(completeTransactionCommandResultData.getCompleteAction());
                                // Only APPROVED reaches completeTransactionData; every other
                                // completion type is treated as a decline, both carrying the
                                // converted CompleteAction.
                                switch (completeTransactionCommandResultData.getCompleteType()) {
                                    case APPROVED:
                                        completeTransactionData(new CompletionTransactionData.Builder(state)
                                                .completeAction(completeAction)
                                                .build());
                                        break;
                                    default:
                                        declineTransactionData(new CompletionTransactionData.Builder(state)
                                                .completeAction(completeAction)
                                                .build());
                                        break;
                                }
                            }

                            @Override
                            public void onError(CommandError error) {
                                // When the reader fails to finish, the host answer decides the
                                // action: COMPLETE gives a decline with REVERSAL_REQUIRED, and any
                                // other answer gives a decline with NO_REQUIRES.
                                switch (verificationComponents.getHostAnswerResult()) {
                                    case COMPLETE:
                                        declineTransactionData(new CompletionTransactionData.Builder(state)
                                                .completeAction(CompleteAction.REVERSAL_REQUIRED)
                                                .build());
                                        break;
                                    default:
                                        declineTransactionData(new CompletionTransactionData.Builder(state)
                                                .completeAction(CompleteAction.NO_REQUIRES)
                                                .build());
                                        break;
                                }
                            }
                        }));
    }

    /**
     * Writes the firmware bytes to a path through CreatePathFirmware and passes that path to the
     * controller. When not connected nothing is sent and no callback fires.
     */
    @Override
    public void installFirmWare(byte[] bytes, StatusTransactionHandler statusTransactionHandler) {
        CreatePathFirmware createPathFirmware = new CreatePathFirmware(context, bytes);
        if (statusConnect) {
            aisinaController.updateFirmware(new AisinaUpdateFirmwareHandlerConverter()
                            .forward(new AisinaUpdateFirmwareCallbackHandler() {

                                @Override
                                public void onFirmwareUpdated() {
                                    statusTransactionHandler.success();
                                }

                                @Override
                                public void onError(CommandError error) {
                                    // Any reader error becomes FIRMWARE_UPLOAD_ABORTED, so the
                                    // reader's own error code is not passed on.
                                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                                }
                            }),
                    createPathFirmware.createPath("1000"),
                    "1000");
        }
    }

    /**
     * Marks the connection as a reboot and reconnects to currentDevice on a background thread
     * after a fixed delay; success is reported through the stored handler once the link is back.
     */
    @Override
    public void rebootTerminal(StatusTransactionHandler connectionStatusTransactionHandler) {
        this.connectionStatusTransactionHandler = connectionStatusTransactionHandler;
        connectionType = ConnectionType.REBOOT;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 45-second wait gives the terminal time to restart before the reconnect
                    // is tried; if the thread is interrupted the stack trace is printed and the
                    // reconnect starts at once.
                    TimeUnit.SECONDS.sleep(45);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                aisinaController.connect(currentDevice.getAddress(), timeout, new AisinaConnectionHandlerConverter()
                        .forward(new AisinaConnectionCallbackHandler() {
                            @Override
                            public void onConnected() {
                                // The handler is read from the field at callback time, so a
                                // handler stored by a later rebootTerminal call receives this
                                // success.
                                if (CardReaderAisina.this.connectionStatusTransactionHandler != null) {
                                    CardReaderAisina.this.connectionStatusTransactionHandler.success();
                                }
                            }

                            @Override
                            public void onDisconnected() {

                            }

                            @Override
                            public void onConnectionError(CommandError error) {
                                // A failed reconnect goes to onReaderError, and the stored handler
                                // is not told.
                                onReaderError();
                            }
                        }));
            }
        }).start();
    }

    /**
     * Starts the payment step only when the base class accepts the parser components; the method
     * returns true in every case, whatever the base class decided.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents aid) {

        if (super.setCardDataProcessResultWithAdditionalSettings(aid)) {
            ConverterParserComponentsAisina converter = new ConverterParserComponentsAisina();
            CommonTransactionData commonTransactionData = converter.createParserComponents(aid);
            // statusCallback comes from the preceding startCardReading, so this call expects a
            // card read to have happened first.
            aisinaController.startTransaction(commonTransactionData, new AisinaTransactionCallbackHandlerConverter()
                    .forward(new AisinaTransactionCallbackHandler() {
                        @Override
                        public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                            // A successful payment continues in getTlvAfterPin, which gathers the
                            // TLV data and PIN block for online verification.
                            getTlvAfterPin(paymentCommandResultData);
                        }

                        @Override
                        public void onCustomizeDataNeeded(SynchronizeUtils.Synchronization synchronization) {

                        }

                        @Override
                        public void onError(CommandError error) {
                            // As with read errors, the reader is stopped before the mapped error
                            // is reported.
                            completeTransaction(false, new WaitReaderHandler() {
                                @Override
                                public void onOperationContinue() {
                                    cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCode(error.getCode())
                                            .convertToAllReaderError());
                                }
                            });
                        }
                    }), statusCallback);
        }
        return true;
    }

    /**
     * Stops the reader and resumes the caller through onOperationContinue whether the stop
     * succeeds or fails, so a failed stop never leaves the caller waiting; the error argument does
     * not change this.
     */
    @Override
    public void completeTransaction(boolean error, final WaitReaderHandler waitReaderHandler) {
        aisinaController.stop(new AisinaStopHandlerConverter()
                .forward(new AisinaStopCallbackHandler() {
                    @Override
                    public void onStopped() {
                        waitReaderHandler.onOperationContinue();
                    }

                    @Override
                    public void onError(CommandError error) {
                        waitReaderHandler.onOperationContinue();
                    }
                }));
    }

    /**
     * Returns a new array on each call listing the six transaction types this reader accepts.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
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
