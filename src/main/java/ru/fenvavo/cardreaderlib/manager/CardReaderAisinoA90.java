/*
 * Adapts the library's generic CardReader flow to an Aisino A90 terminal by passing each operation
 * to an AisinoControllerInterface and turning its results and CommandError codes back into the
 * library's handlers and error enums. Controller commands answer through callbacks, so multistep
 * tasks are chains in which each success callback starts the next command: loading AIDs, loading
 * public keys, and reading version, serial number and KSN. A card payment runs startCardReading,
 * then setCardDataProcessResultWithAdditionalSettings for PIN entry, then
 * setOnlineVerificationResult to finish on the device. When the controller blocks for an
 * application choice or for virtual keyboard settings, it hands over a
 * SynchronizeUtils.Synchronization. This class keeps that object until the caller answers through
 * selectedApplicationIdentifier or addAdditionalData. Inherited state such as cardData,
 * readerInfo, state, transactionType and buildTlv carries data between these steps.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import java9.util.function.Consumer;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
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
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.converter.AisinoTerminalConfigConverter;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.AdditionalDataConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyResultData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisino;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardInteractionEventHandlerData;
import ru.fenvavo.cardreaderlib.readers.aisino.implementations.GetCardDataCallbackHandlerImpl;
import ru.fenvavo.cardreaderlib.readers.aisino.implementations.ReadCardCallbackHandlerImpl;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv.AisinoCheckKcvDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv.AisinoCheckKcvResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.GetCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ReadCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm.CvmConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption.AisinoEncryptByCustomKeyResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption.AisinoEncryptByCustomSessionKeyDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.EncryptedHashesContainerAisinoConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.MifareDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.MasterKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.SessionKeyConverterAisino;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;

import timber.log.Timber;

/**
 * Instances are created only through newInstance, because the constructor is private. One
 * controller is bound per instance for the reader's whole lifetime.
 */
public class CardReaderAisinoA90 extends CardReader {

    /**
     * The (?i) flag makes the match ignore case, and the .* on both sides lets A90 appear anywhere
     * in the text. For example, "pos-a90-x" and "A90" both match, while "A9" does not.
     */
    public final static String vendorCheckPattern = "(?i).*A90.*";
    /**
     * Replaced on every application-selection prompt, so only the latest prompt's candidates and
     * synchronization are held. It stays null until the first prompt, and
     * selectedApplicationIdentifier reads it without a check, so that method is valid only after a
     * prompt.
     */
    private AidSelectionServiceAisino aidSelectionService;
    /**
     * Set only when the controller asks for virtual PIN keyboard settings during startTransaction.
     * addAdditionalData unlocks it, so that method is meaningful only after such a request.
     */
    private SynchronizeUtils.Synchronization synchronization;

    /**
     * Every device command in this class goes through this one controller instance, which is
     * created and initialised in the constructor.
     */
    private AisinoControllerInterface aisinoController;

    /**
     * Initialises the controller before anything else can use it. The base constructor runs first,
     * then the controller is created, initialised with the converted terminal configuration and
     * switched to logging.
     */
    private CardReaderAisinoA90(@NonNull Context context,
                                @NonNull CardReaderConnectionHandler cardReaderConnectionHandler,
                                @NonNull TerminalConfig terminalConfig) {
        super(context, cardReaderConnectionHandler);
        aisinoController = new AisinoController();
        // The controller is initialised with a null first argument, the Android context and the
        // terminal configuration converted to the controller's own format. This all happens here,
        // once, at construction.
        aisinoController.init(null, context, new AisinoTerminalConfigConverter().convert(terminalConfig));
        aisinoController.enableLogging();

        // The TLV builder is used when an approved transaction is finished, to turn the tag map
        // read from the device into a TLV string for the completion data.
        buildTlv = new BuildTlvAisino();
        isSupportReversal = true;
    }

    /**
     * Public factory method. It only forwards its arguments to the private constructor.
     */
    public static CardReaderAisinoA90 newInstance(@NonNull Context context,
                                                  @NonNull CardReaderConnectionHandler cardReaderConnectionHandler,
                                                  @NonNull TerminalConfig terminalConfig) {
        return new CardReaderAisinoA90(context, cardReaderConnectionHandler, terminalConfig);
    }

    /**
     * Device discovery on this reader means one serial-number request. The reader's own serial is
     * offered as the only device, and the caller then confirms it through selectedReader. If the
     * request fails, onReaderError is raised and no list is shown.
     */
    @Override
    public void connect() {
        super.connect();
        aisinoController.getSerialNumber(new GetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData commandResultData) {
                // Always a one-element list, because the controller reports only its own serial
                // number.
                List<String> deviceList = new ArrayList<>();
                deviceList.add(commandResultData.getSerialNumber());
                viewDeviceOfList(deviceList);
            }

            @Override
            public void onError(CommandError commandError) {
                onReaderError();
            }
        });
    }

    /**
     * Disconnection is reported only after the controller confirms that it has stopped. If the
     * stop command fails, onReaderDisconnected is not called.
     */
    @Override
    public void disconnect() {
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {
            }
        });
    }

    /**
     * No device command is needed to select the reader here: after the base bookkeeping, the
     * connection is reported right away.
     */
    @Override
    public void selectedReader(String device) {
        super.selectedReader(device);
        onReaderConnected();
    }

    /**
     * Both lists are checked element by element with AidValidator. If either list fails,
     * AIDS_LOADING is reported and the device is not touched. Otherwise every AID on the device is
     * cleared first, and only after the clear succeeds are the new AIDs loaded. If loading fails
     * partway, the AIDs already sent stay on the device and the rest are not sent.
     */
    @Override
    public void writeAids(@NonNull List<ApplicationId> aidSet,
                          @NonNull List<ApplicationId> aidsContactLess,
                          @NonNull ApplicationIdComponents applicationIdComponents,
                          @NonNull StatusTransactionHandler statusTransactionHandler) {
        ListValidator lv = ListValidator.wrap(new AidValidator());
        if (!lv.validate(aidSet) || !lv.validate(aidsContactLess)) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        } else {
            aisinoController.clearAids(new ClearAidsCallbackHandler() {
                @Override
                public void onAidsCleaned() {
                    onlyWriteAids(aidSet, aidsContactLess, applicationIdComponents, statusTransactionHandler);
                }

                @Override
                public void onError(CommandError commandError) {
                    // Controller failures are mapped in two steps: ErrorEnumAisino.getByCodeOrType
                    // picks an entry from the command error's code or type, and
                    // convertToAllReaderError maps it to the library-wide error. Most callbacks in
                    // this class use the same mapping.
                    statusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                }
            });
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        aisinoController.addPinpadClickListener(activity);
    }

    /**
     * Converts the caller's additional data and unlocks the synchronization kept from the
     * keyboard-settings request. The converted value becomes the return value for the controller
     * code waiting on it. This needs the synchronization field to have been set, or the call fails
     * with a NullPointerException.
     */
    @Override
    public void addAdditionalData(@NonNull AdditionalData additionalData) {
        synchronization.unlockAndReturnValue(new AdditionalDataConverter().convert(additionalData));
    }

    /**
     * Contact AIDs are converted first and contactless AIDs are appended after them. Both use the
     * same transaction type, country code and currency code, so the device receives all contact
     * entries before any contactless ones. createApplicationIdList must return a mutable list,
     * because it is extended here and shrunk while sending.
     */
    private void onlyWriteAids(@NonNull List<ApplicationId> aidSet,
                               @NonNull List<ApplicationId> aidsContactLess,
                               @NonNull ApplicationIdComponents applicationIdComponents,
                               @NonNull StatusTransactionHandler statusTransactionHandler) {
        ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId = new ConverterApplicationIdAisino();
        List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal =
                converterApplicationId.createApplicationIdList(aidSet,
                        applicationIdComponents.getTransactionType(),
                        applicationIdComponents.getCountryCode(),
                        applicationIdComponents.getCurrencyCode(),
                        AppIdType.CONTACT);

        aidSetInternal.addAll(converterApplicationId.createApplicationIdList(aidsContactLess,
                applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(),
                applicationIdComponents.getCurrencyCode(),
                AppIdType.CONTACTLESS));

        // The first AID is taken off the head before sending. There is no empty check here, unlike
        // in onlyWritePublicKeys, so the combined list must hold at least one AID for remove(0) to
        // succeed.
        aisinoController.addAid(aidSetInternal.remove(0), new LoadAidCallbackHandler() {
            @Override
            public void onAidLoaded() {
                // Only one addAid is in flight at a time, and each success pulls the next head.
                // With three AIDs, the first is sent above, leaving two; the next two successes
                // send the second and third; the third success finds size 0 and reports success
                // once.
                if (aidSetInternal.size() > 0) {
                    ru.fenvavo.aisino_common.data.ApplicationId applicationIdInternal = aidSetInternal.get(0);
                    aidSetInternal.remove(0);
                    // Passing this reuses the same callback object, so the next load continues
                    // this same loop.
                    aisinoController.addAid(applicationIdInternal, this);
                } else {
                    aidSetInternal.clear();
                    statusTransactionHandler.success();
                }
            }

            @Override
            public void onError(CommandError commandError) {
                // No further addAid is issued after an error. The remaining AIDs are discarded and
                // the mapped error is reported once.
                aidSetInternal.clear();
                statusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * The keys are validated with PublicKeyValidator before any device command. An invalid list
     * reports PUBLIC_KEY_LOADING. Otherwise the device's keys are cleared, and only after that are
     * the new keys written.
     */
    @Override
    public void writePublicKeys(@NonNull List<PublicKey> publicKeys,
                                @NonNull ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (!ListValidator.wrap(new PublicKeyValidator()).validate(publicKeys)) {
            statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
        } else {
            aisinoController.clearPublicKeys(new ClearPublicKeysCallbackHandler() {
                @Override
                public void onPublicKeyCleaned() {
                    onlyWritePublicKeys(publicKeys, statusTransactionHandler);
                }

                @Override
                public void onError(CommandError commandError) {
                    // A failed clear goes to exception with the controller's description text, not
                    // to error with a mapped enum as a failed key load does.
                    statusTransactionHandler.exception(commandError.getDescription());
                }
            });
        }
    }

    /**
     * Returns a copy of the key with the same application id, index, modulus and exponent, but
     * with the checksum produced by generateCheckSum. Any exception while building the copy yields
     * null, and callers then send the key exactly as converted.
     */
    private ru.fenvavo.aisino_common.data.PublicKey getPublicKeyWithCorrectCheckSum(ru.fenvavo.aisino_common.data.PublicKey publicKeyInternal) {
        try {
            return new ru.fenvavo.aisino_common.data.PublicKey(
                    publicKeyInternal.getApplicationId(),
                    publicKeyInternal.getIndex(), publicKeyInternal.getKey(),
                    publicKeyInternal.getExponent(),
                    publicKeyInternal.generateCheckSum());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the converted public keys one at a time, each with a recomputed checksum where one can
     * be computed. An empty list reports success without sending any key.
     */
    private void onlyWritePublicKeys(@NonNull List<PublicKey> publicKeys,
                                     @NonNull ConfigurationStatusTransactionHandler statusTransactionHandler) {
        List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal =
                new ConverterPublicKeyAisino().createPublicKeyList(publicKeys);
        if (publicKeysInternal.isEmpty()) {
            statusTransactionHandler.success();
            return;
        }

        // If the checksum copy cannot be built, the key is sent as it came from the converter.
        ru.fenvavo.aisino_common.data.PublicKey publicKeyInternal = getPublicKeyWithCorrectCheckSum(publicKeysInternal.get(0));
        if (publicKeyInternal == null) {
            publicKeyInternal = publicKeysInternal.get(0);
        }
        // The head is removed only after it has been read and, if possible, recomputed, so the
        // list always holds exactly the keys not yet sent.
        publicKeysInternal.remove(0);

        aisinoController.addPublicKey(publicKeyInternal, new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                // Same one-at-a-time loop as for AIDs. For example, with two keys: the first is
                // sent before this callback exists, the first success sends the second, and the
                // second success finds the list empty and reports success.
                if (publicKeysInternal.size() > 0) {
                    ru.fenvavo.aisino_common.data.PublicKey publicKeyInternalTemp = getPublicKeyWithCorrectCheckSum(publicKeysInternal.get(0));
                    if (publicKeyInternalTemp == null) {
                        publicKeyInternalTemp = publicKeysInternal.get(0);
                    }
                    publicKeysInternal.remove(0);
                    aisinoController.addPublicKey(publicKeyInternalTemp, this);
                } else {
                    publicKeysInternal.clear();
                    statusTransactionHandler.success();
                }
            }

            @Override
            public void onError(CommandError commandError) {
                // No further keys are sent after a failure. The rest of the list is dropped, and
                // the mapped error is reported.
                publicKeysInternal.clear();
                statusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * A new converter is made per call. It turns the key data into the controller's session-key
     * form.
     */
    private SessionKeyDto createSessionKeyDto(TerminalKeyData terminalKeyData) {
        return new SessionKeyConverterAisino().convert(terminalKeyData);
    }

    /**
     * A new converter is made per call. It turns the key data into the controller's master-key
     * form.
     */
    private MasterKeyDto createMasterKeyDto(TerminalKeyData terminalKeyData) {
        return new MasterKeyConverterAisino().convert(terminalKeyData);
    }

    /**
     * Builds the shared callback for both key-writing paths. Success is passed straight through.
     * On failure, the key's KCV string is sent to exception instead of any detail from the
     * controller's CommandError.
     */
    private LoadKeysCallbackHandler getLoadKeysCallbackHandler(final ConfigurationStatusTransactionHandler statusTransactionHandler,
                                                               final String kcv) {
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

    /**
     * The log line records only the key type, never the key value. A null key is rejected with
     * MKSK_KEY_FAILURE before any device command. A null key type makes the enum switch throw a
     * NullPointerException.
     */
    @Override
    public void writeKey(@NonNull TerminalKeyData terminalKeyData,
                         @NonNull ConfigurationStatusTransactionHandler statusTransactionHandler) {
        Timber.d("write key:" + terminalKeyData.getTerminalKeyType());
        if (terminalKeyData.getKey() == null) {
            statusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
            return;
        }

        // TPK, TAK and TDK are loaded as session keys, and TMPK as a master key. Any other type
        // throws IllegalArgumentException on the caller's thread instead of being reported through
        // the handler.
        switch (terminalKeyData.getTerminalKeyType()) {
            case TPK:
            case TAK:
            case TDK:
                aisinoController.writeSessionKey(createSessionKeyDto(terminalKeyData),
                        getLoadKeysCallbackHandler(statusTransactionHandler, terminalKeyData.getKcv()));
                break;
            case TMPK:
                aisinoController.writeMasterKey(createMasterKeyDto(terminalKeyData),
                        getLoadKeysCallbackHandler(statusTransactionHandler, terminalKeyData.getKcv()));
                break;

            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    /**
     * Reads only the PAN, the cardholder name and the expiry date, not a full payment read. The
     * base method runs first with the three handlers. The result is then reported both to the
     * status handler held by the instance and to the external handler passed in.
     */
    @Override
    public void getCommonCardData(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                  CardReaderProgressHandler cardReaderProgressHandler,
                                  CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        super.getCommonCardData(cardReaderResponseExternalHandler,
                cardReaderProgressHandler,
                cardDataStatusTransactionHandler);

        // Clears whatever the controller holds from an earlier card operation before starting a
        // new one.
        aisinoController.cleanData();
        // The instance-wide card data is reset to a fresh Aisino object with fallback off,
        // although the success path below reports a separate CardData object.
        cardData = new CardDataAisino();
        cardData.setFallback(false);
        // The request is built once and shared by the first call and by the re-issue lambda below,
        // so a repeated attempt sends the same request.
        GetCardData createdEvent = new GetCardDataConverterAisino().convert(new Object());
        CardReaderAisinoA90 reader = this;
        // Bundles three things for the callback implementation: the error action that stops the
        // reader and reports the error, a lambda that can send getCardData again with a given
        // handler, and the progress handler.
        CardInteractionEventHandlerData interactionEventHandler =
                new CardInteractionEventHandlerData<>(createCardReadingErrorAction(),
                        handler -> reader.aisinoController.getCardData(handler, createdEvent),
                        cardReaderProgressHandler);
        GetCardDataCallbackHandler callbackHandler = new GetCardDataCallbackHandlerImpl(interactionEventHandler) {
            @Override
            public void onGetCardDataSuccess(GetCardDataResult commandResultData) {
                // This local CardData hides the field of the same name. Only the PAN, cardholder
                // and expiry are filled in, so any other card fields stay unset in what is
                // reported.
                CardData cardData = new CardData();
                cardData.setCardNumber(commandResultData.getPan());
                cardData.setCardHolder(commandResultData.getCardHolderName());
                cardData.setCardExpireDate(commandResultData.getExpDate());
                CardReaderAisinoA90.this.cardDataStatusTransactionHandler.success(cardData);
                cardReaderResponseExternalHandler.onReceiveCommonCardData(cardData);
            }

            @Override
            public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> applicationIdList, SynchronizeUtils.Synchronization synchronization) {
                // The controller waits on the given synchronization until the user's choice is
                // passed back through selectedApplicationIdentifier.
                promptApplicationSelection(applicationIdList, synchronization);
            }
        };
        aisinoController.getCardData(callbackHandler, createdEvent);
    }

    /**
     * Starts a full card read for the current transaction. The controller is cleared first, and
     * the request is built from the inherited transactionComponents. The read callback then goes
     * one of two ways, depending on the kind of card.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        aisinoController.cleanData();
        cardData = new CardDataAisino();
        cardData.setFallback(false);
        ReadCardData createdEvent = new ReadCardDataConverterAisino().convert(transactionComponents);
        CardReaderAisinoA90 reader = this;
        CardInteractionEventHandlerData interactionEventHandler =
                new CardInteractionEventHandlerData<>(createCardReadingErrorAction(),
                        handler -> reader.aisinoController.readCard(handler, createdEvent),
                        cardReaderProgressHandler);
        ReadCardCallbackHandler callbackHandler = new ReadCardCallbackHandlerImpl(interactionEventHandler) {
            @Override
            public void onReadCardSuccess(ReadCardResultData commandResultData) {
                // A MIFARE card is finished here, with only its card type and Mifare data in a new
                // CardData, and no TLV read. Every other interaction type goes on to getTlv to
                // collect the card's tag data.
                if (commandResultData.getCardInteractionType() == CardInteractionType.MIFARE) {
                    CardData cardData = new CardData();
                    cardData.setCardType(new ConverterCardTransTypeAisino().forward(commandResultData.getCardInteractionType()));
                    cardData.setMifareData(new MifareDataConverter().convert(commandResultData.getMifareData()));
                    cardDataStatusTransactionHandler.success(cardData);
                    cardReaderResponseExternalHandler.onReceiveCardData(cardData);
                } else {
                    getTlv(commandResultData, cardDataStatusTransactionHandler);
                }
            }

            @Override
            public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> applicationIdList, SynchronizeUtils.Synchronization synchronization) {
                promptApplicationSelection(applicationIdList, synchronization);
            }
        };
        aisinoController.readCard(callbackHandler, createdEvent);
    }

    /**
     * The returned action stops the controller first and reports the mapped error only after the
     * stop has finished. Because completeTransaction continues even when the stop fails, the error
     * is reported in both cases.
     */
    @NonNull
    private Consumer<CommandError> createCardReadingErrorAction() {
        CardReaderAisinoA90 reader = this;
        return commandError -> reader.completeTransaction(false, () -> {
            AllReaderError error = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError();
            reader.cardDataStatusTransactionHandler.error(error);
        });
    }

    /**
     * Shows the candidate applications to the user. The selection is then resolved through
     * selectedApplicationIdentifier, which unlocks the controller's synchronization (the one it
     * passed with the prompt) held by aidSelectionService.
     */
    private void promptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> applicationIdList,
                                            SynchronizeUtils.Synchronization synchronization) {
        // A new selection service is created for each prompt. It converts the controller's AIDs to
        // display strings and wraps the synchronization in the library's own Synchronization type.
        aidSelectionService = new AidSelectionServiceAisino(applicationIdList,
                new AisinoApplicationIdentifierStringConverter(),
                new Synchronization<>(synchronization));
        viewApplicationIdentifierOfList(aidSelectionService.getSelectionList());
    }

    /**
     * Combines the read result and the TLV tags into one CardDataMapAisino for the parser. It also
     * updates the instance-wide card data with the Mifare data, the clear PAN and the fallback
     * flag from the read.
     */
    private void getTlv(ReadCardResultData readCardResultData, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                CardDataMapAisino cardDataMap = new CardDataMapAisino();
                cardDataMap.setCardTransType(new ConverterCardTransTypeAisino().forward(readCardResultData.getCardInteractionType()));
                cardDataMap.setKsn(readCardResultData.getKsn());
                cardDataMap.setMap(getTlvCommandResultData.getTlv());
                cardDataMap.setTrackData(readCardResultData.getTrackData());
                cardData.setMifareData(new MifareDataConverter().convert(readCardResultData.getMifareData()));
                cardData.setClearCardNumber(readCardResultData.getClearPan());
                cardData.setFallback(readCardResultData.isFallback());
                // The KSN from this read is stored in readerInfo. getTlvAfterPin has no read
                // result of its own and takes the KSN from there.
                readerInfo.createKsn(readCardResultData.getKsn());

                // Success is reported before setParserData receives the tag map, so the status
                // handler sees the card data before parsing starts.
                cardDataStatusTransactionHandler.success(cardData);
                setParserData(cardDataMap);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * Runs after the payment step, including PIN entry, has succeeded. It builds a second tag map
     * from the payment result: the card type, the PIN block, the contactless CVM and the encrypted
     * hashes. It adds the KSN stored during the card read and the freshly read TLV tags.
     */
    private void getTlvAfterPin(PaymentCommandResultData paymentCommandResultData) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                CardDataMapAisino cardDataMap = new CardDataMapAisino();
                cardDataMap.setCardTransType(new ConverterCardTransTypeAisino().forward(paymentCommandResultData.getCardInteractionType()));
                cardDataMap.setKsn(readerInfo.getKsn());
                cardDataMap.setPinBlock(paymentCommandResultData.getPinBlock());
                cardDataMap.setMap(getTlvCommandResultData.getTlv());
                cardDataMap.setVerificationTypeContactless(new CvmConverterAisino().convert(paymentCommandResultData.getContactlessCvm()));
                cardDataMap.setEncryptedHashesContainer(new EncryptedHashesContainerAisinoConverter().convert(paymentCommandResultData.getEncryptedHashesContainer()));

                onlineVerificationResult(cardDataMap, true);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * Each call starts from a fresh ReaderInfoAisino. The reads then run in order: version, then
     * serial number, then KSN. Success is reported only after all three, with the filled object,
     * and the first failure reports a mapped error and ends the chain.
     */
    @Override
    public void getCardReaderInformation(@NonNull final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfo = new ReaderInfoAisino();
        readVersion(readerInfoStatusTransactionHandler);
    }

    /**
     * This reader takes no pin pad button layout: the data is accepted and ignored.
     */
    @Override
    public void addPinPadButtons(@NonNull ButtonKeyboardData buttonKeyboardData) {
    }

    /**
     * Every screen setting from the caller is copied into the controller's customization builder.
     * The customization and the caller's customized flag are then sent together with the scan
     * command. A failed scan reports only the error's description string.
     */
    @Override
    public void scanBarCode(@NonNull final ScanBarCodeResultHandler scanBarCodeResultHandler, @NonNull ScanBarCodeScreenData scanBarCodeData) {
        ScanBarcodeCustomizationData scanBarcodeCustomizationData = new ScanBarcodeCustomizationData.Builder()
                .showNextButton(scanBarCodeData.getShowNextButton())
                .nextButtonText(scanBarCodeData.getNextButtonText())

                .nextButtonTextColor(scanBarCodeData.getNextButtonTextColor())
                .nextButtonTextSize(scanBarCodeData.getNextButtonTextSize())
                .titleBarText(scanBarCodeData.getTitleBarText())
                .titleTextSize(scanBarCodeData.getTitleTextSize())
                .titleTextColor(scanBarCodeData.getTitleTextColor())
                .titleColor(scanBarCodeData.getTitleBarColor())
                .descriptionText(scanBarCodeData.getDescriptionText())
                .descriptionTextColor(scanBarCodeData.getDescriptionColor())
                .descriptionTextSize(scanBarCodeData.getDescriptionSize())
                .scanHeight(scanBarCodeData.getScannerHeight())
                .scanWidth(scanBarCodeData.getScannerWidth())
                .summText(scanBarCodeData.getSummText())
                .summColor(scanBarCodeData.getSummColor())
                .summSize(scanBarCodeData.getSummSize())
                .build();

        aisinoController.scanBarcode(new ScanBarcodeHandler() {
            @Override
            public void onError(CommandError commandError) {
                scanBarCodeResultHandler.onError(commandError.getDescription());
            }

            @Override
            public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData barcodeCommandResultData) {
                scanBarCodeResultHandler.onSuccess(barcodeCommandResultData.getBarCodeResult());
            }
        }, new ScanBarcodeData.Builder().customized(scanBarCodeData.getShowCustom()).scanBarcodeCustomization(scanBarcodeCustomizationData).build());
    }

    /**
     * Only the PANEL entry of the version map is stored. That entry must be present, because its
     * version is read without a null check. On success the chain moves on to the serial number.
     */
    private void readVersion(@NonNull final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getVersion(new GetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                readerInfo.createReaderVersion(getVersionCommandResultData.getVersionMap().get(ReaderVersion.PANEL).getVersion());
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * This is the middle link of the reader-information chain: it stores the serial number and
     * then requests the KSN. Calling it on its own needs readerInfo to be set already, because its
     * callbacks write into that object.
     */
    public void getSerialNumber(@NonNull final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getSerialNumber(new GetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData commandResultData) {
                readerInfo.createSerialNumber(commandResultData.getSerialNumber());
                getKsn(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * This is the last link of the chain: it stores the KSN and reports the whole readerInfo as
     * the result.
     */
    public void getKsn(@NonNull final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getKsn(new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                readerInfo.createKsn(getKsnCommandResultData.getKsn());
                readerInfoStatusTransactionHandler.success(readerInfo);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        });
    }

    /**
     * Finishes a transaction once the host has answered. The inherited transactionType decides how
     * it ends: refunds and cancellations are settled without a device command. All other types
     * send completeTransaction to the device, and then read the TLV tags before the final result
     * is reported.
     */
    @Override
    public void setOnlineVerificationResult(@NonNull final VerificationComponents verificationComponents) {
        PaymentCompleteTransactionData paymentComponents =
                new ConverterVerificationComponentsAisino().createPaymentComponents(verificationComponents, null);

        switch (TransactionType.determineActionType(transactionType)) {
            case REFUND:
            case CANCELLATION:
                // For a refund or cancellation, the host's answer alone decides the outcome.
                // COMPLETE completes the transaction and any other answer declines it. In both
                // cases the completion action is NO_REQUIRES.
                if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
                    completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                }
                return;

            default:
                aisinoController.completeTransaction(paymentComponents, new CompleteTransactionCallbackHandler() {
                    @Override
                    public void onTransactionCompleted(CompleteTransactionCommandResultData commandResultDataCallback) {
                        getTlvForCompletedTransaction(commandResultDataCallback);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        // If the device cannot complete a transaction the host has already
                        // approved (COMPLETE), the decline carries REVERSAL_REQUIRED. This marks
                        // the host-approved operation to be reversed. Any other host answer
                        // declines with NO_REQUIRES.
                        switch (verificationComponents.getHostAnswerResult()) {
                            case COMPLETE:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                                break;
                        }
                    }
                });
                return;
        }
    }

    /**
     * Returns true in every case, whatever the base method returns. The device transaction starts
     * only when the base method returns true. The parser components are then converted for the
     * controller, the pin code handler updates the UI, and startTransaction begins.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            CommonTransactionData transactionComponentsInternal =
                    new ConverterParserComponentsAisino().createParserComponents(parserComponents);

            pinCodeResponseHandler.onActivityUpdateUiThread();
            aisinoController.startTransaction(transactionComponentsInternal,
                    new TransactionCallbackHandler() {
                        @Override
                        public void onPaymentSuccess(PaymentCommandResultData commandResultDataCallback) {
                            // A successful payment goes on to read the TLV tags, which are then
                            // passed to online verification.
                            getTlvAfterPin(commandResultDataCallback);
                        }

                        @Override
                        public void onError(CommandError commandError) {
                            // The reader is stopped first, and the mapped error is reported only
                            // after the stop finishes or fails.
                            completeTransaction(false, new WaitReaderHandler() {
                                @Override
                                public void onOperationContinue() {
                                    cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                                }
                            });
                        }

                        @Override
                        public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                            // The controller blocks on this synchronization until
                            // addAdditionalData answers it. The UI is asked for keyboard settings
                            // in STYLE_TYPE_1.
                            setSynchronization(synchronization);
                            pinCodeResponseHandler.onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType.STYLE_TYPE_1);
                        }

                    },
                    new StatusCallback() {
                        @Override
                        public void onStatusChanged(TransactionStatus transactionStatus) {
                            // Every status change, whatever its value, is reported as the start of
                            // PIN entry on the pin pad.
                            cardReaderProgressHandler.onPinpadPinEnterStarted();
                            Timber.d("Change status");
                        }
                    });
        }
        return true;
    }

    private void setSynchronization(SynchronizeUtils.Synchronization synchronization) {
        this.synchronization = synchronization;
    }

    /**
     * Passes the index of the chosen application back to the waiting controller. The index comes
     * from the selection service, looked up by the full application id. A null choice sends index
     * 0, the first candidate offered.
     */
    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationId) {
        if (applicationId != null) {
            aidSelectionService.getSynchronization().unlockAndReturnValue(aidSelectionService.indexOf(applicationId.getFullApplicationId()));
        } else {
            aidSelectionService.getSynchronization().unlockAndReturnValue(0);
        }
    }

    /**
     * Finishing here means only stopping the controller. The caller's handler continues on both
     * success and failure of the stop, so the next step always runs.
     */
    @Override
    public void completeTransaction(boolean isSuccess, WaitReaderHandler waitForReaderFlag) {
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                waitForReaderFlag.onOperationContinue();
            }

            @Override
            public void onError(CommandError commandError) {
                waitForReaderFlag.onOperationContinue();
            }
        });
    }

    /**
     * Clears the controller's data before the base disconnect. No stop command is sent and no
     * disconnection callback is raised here.
     */
    @Override
    public void disconnectWithOutCallBacks() {
        aisinoController.cleanData();
        super.disconnectWithOutCallBacks();
    }

    /**
     * A new array is returned on each call, so a caller that changes it does not change what later
     * calls return.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        return new TransactionType[]{TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST};
    }

    /**
     * The request is converted to the controller's format. Its result is converted back for the
     * caller's handler, and failures are reported as mapped reader errors.
     */
    @Override
    public void calculateMac(@NonNull MacCalculationCallbackHandler macCalculationCallbackHandlerLocal,
                             @NonNull MacCalculationData macCalculationData) {
        aisinoController.calculateMac(new MacCalculationDataCallbackHandler() {
            @Override
            public void onMacCalculated(MacCalculationCommandResultData resultData) {
                macCalculationCallbackHandlerLocal
                        .onMacCalculated(new AisinoMacCalculationResultDataConverter().convert(resultData));
            }

            @Override
            public void onError(CommandError commandError) {
                macCalculationCallbackHandlerLocal
                        .onError(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        }, new AisinoMacCalculationDataConverter().convert(macCalculationData));
    }

    /**
     * A failed TLV read does not fail the transaction. The completion still runs, with null in
     * place of the TLV, and the failure is only logged.
     */
    private void getTlvForCompletedTransaction(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData resultData) {
                completeTransactionAccordingStateAndAction(completeTransactionCommandResultData, resultData);
            }

            @Override
            public void onError(CommandError commandError) {
                completeTransactionAccordingStateAndAction(completeTransactionCommandResultData, null);
                Timber.v("getting TLV for completed transaction error");
            }
        });
    }

    /**
     * The device's completion action is converted once and used for both outcomes. Only APPROVED
     * completes the transaction, with a TLV string when tags were read and null otherwise. Every
     * other completion type declines with the converted action and no TLV.
     */
    private void completeTransactionAccordingStateAndAction(
            @NonNull CompleteTransactionCommandResultData completeTransactionCommandResultData,
            @Nullable GetTlvCommandResultData getTlvCommandResultData) {
        CompleteAction internalCompleteType = new ConverterCompletionActionAisino().forward(completeTransactionCommandResultData.getCompleteAction());
        switch (completeTransactionCommandResultData.getCompleteType()) {
            case APPROVED:
                String tlvString = null;
                if (getTlvCommandResultData != null) {
                    CardDataMapAisino cardDataMap = new CardDataMapAisino();
                    cardDataMap.setMap(getTlvCommandResultData.getTlv());
                    tlvString = buildTlv.createTlv(cardDataMap);
                }
                completeTransactionData(new CompletionTransactionData
                        .Builder(state)
                        .completeAction(internalCompleteType)
                        .tlv(tlvString)
                        .build());
                break;

            default:
                declineTransactionData(new CompletionTransactionData
                        .Builder(state)
                        .completeAction(internalCompleteType)
                        .build());
                break;
        }
    }

    /**
     * Single.create defers the device command until subscription, and each subscriber sends its
     * own encryptByCustomKey request. Failures are emitted as a successful Result holding the
     * mapped error, so these callbacks never signal onError: callers must check the Result.
     */
    @Override
    public Single<Result<EncryptByCustomSessionKeyResultData, ErrorEnumInterface>>
    encryptByCustomSessionKey(EncryptByCustomSessionKeyData encryptByCustomSessionKeyData) {
        CardReaderAisinoA90 reader = this;
        return Single.create(emitter -> reader.aisinoController.encryptByCustomKey(new EncryptByCustomSessionKeyCallbackHandler() {
                    @Override
                    public void onDataEncrypted(EncryptByCustomSessionKeyCommandResultData encryptByCustomSessionKeyCommandResultData) {
                        emitter.onSuccess(Result.success(
                                new AisinoEncryptByCustomKeyResultDataConverter().convert(encryptByCustomSessionKeyCommandResultData)
                        ));
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        emitter.onSuccess(Result.error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError()));
                    }
                }, new AisinoEncryptByCustomSessionKeyDataConverter().convert(encryptByCustomSessionKeyData))
        );
    }

    /**
     * Works like encryptByCustomSessionKey: the check runs once per subscription, and both
     * outcomes arrive through onSuccess. A success Result carries the converted KCV result, and an
     * error Result carries the mapped reader error.
     */
    @Override
    public Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData checkKcvData) {
        CardReaderAisinoA90 reader = this;
        return Single
                .create(emitter -> reader.aisinoController.checkKcv(new CheckKcvCallbackHandler() {
                            @Override
                            public void onKcvChecked(CheckKcvCommandResultData checkKcvCommandResultData) {
                                emitter.onSuccess(Result
                                        .success(new AisinoCheckKcvResultDataConverter().convert(checkKcvCommandResultData)));
                            }

                            @Override
                            public void onError(CommandError commandError) {
                                emitter.onSuccess(Result
                                        .error(ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError()));
                            }
                        }, new AisinoCheckKcvDataConverter().convert(checkKcvData))
                );
    }
}
