/*
 * Adapts the shared card reader flow to a reader driven through a ControllerRoam. Each operation
 * checks statusConnect, wraps its own success and error logic in a RoamStatusRoamCallbackHandler,
 * converts it and passes it to the controller. A payment starts in startCardReading, which resets
 * per-transaction state and calls readCardDataRoam. The reader's results for each stage then come
 * in through the public setRoam... methods, with setCardDataProcessResultWithAdditionalSettings
 * and setOnlineVerificationResult called by the client between stages. The fields cardDataRoam,
 * typeTransRoam, cardReadingType, testCases and isOffline are set at the start and read by every
 * later stage, so a read must be started before those callbacks run. Reader information is fetched
 * as a chain: version, then serial number, then KSN.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.Limit;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.CardReadingType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.CryptogramInformationData;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoam;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoamBuilder;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardDataRoam;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoamBase;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier.ConverterApplicationIdComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.magnetic.ConverterPinCodeMagneticComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.cryptogram.CryptogramCalculator;
import ru.fenvavo.cardreaderlib.readers.roam.firmware.CreatePathFirmWare;
import ru.fenvavo.cardreaderlib.readers.roam.manager.SimpleCardReadingController;
import ru.fenvavo.cardreaderlib.readers.roam.testcases.TestCases;
import ru.fenvavo.cardreaderlib.readers.roam.util.BuildErrorMessage;
import ru.fenvavo.cardreaderlib.readers.roam.util.CreateObjects;
import ru.fenvavo.cardreaderlib.readers.roam.util.UpdateObject;
import ru.fenvavo.cardreaderlib.readers.roam.verification.CardTypeVerivication;
import ru.fenvavo.cardreaderlib.readers.roam.verification.TerminalVerificationAnalyzer;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;

import timber.log.Timber;

/**
 * Общий класс для ридеров с хандлерами ReadCardDataRoamResponseHandler, CardReaderRoamConnectionHandler, CardReaderRoamProgressHandler.
 * Методы onRoamXXX вызываются с хандлеров.
 */
public abstract class CardReaderRoam extends CardReader implements ReadCardDataRoamResponseHandler, CardReaderRoamConnectionHandler, CardReaderRoamProgressHandler {

    /**
     * Compared case-insensitively with the host TLV in setOnlineVerificationResult. "ff" or "FF"
     * there lets a contact transaction complete at once, without sending tags to the reader,
     * unless the host declined or was unavailable.
     */
    private final String constTlvFF = "ff";

    /**
     * Put in front of the KCV in the exception text reported when a TMK write fails, so a KCV of
     * "A1B2" is reported as "tmk-A1B2".
     */
    private final String constKcv = "tmk-";

    /**
     * Copied from the custom terminal setting at each startCardReading, and false when there is no
     * such setting. Every is...Failed tag check below returns false unless this is true, so
     * offline analysis of the tags only happens in offline engine mode.
     */
    private boolean isOffline = false;

    /**
     * Tag map from the reader for the current transaction. It is nulled at start, replaced in
     * setFullRoamParserData and merged with each later stage's map. setOnlineVerificationResult
     * reads it without a null check, so card data must have been parsed before that call.
     */
    protected Map<Parameter, Object> cardDataRoam;

    /**
     * Taken from the converted TransactionData at each startCardReading.
     * setRoamOnlineVerificationResult switches on it, and setOnlineVerificationResult uses it to
     * choose immediate completion for refund and cancel.
     */
    private TypeTransRoam typeTransRoam;

    /**
     * Supplied by subclasses. connect skips it when null; the other operations rely on the
     * statusConnect check before using it.
     */
    protected ControllerRoam controllerRoam;

    /**
     * Created when the reader reports its device list and used to map the chosen display name back
     * to a Device. While it is null, selectReaderService ignores selections.
     */
    private DeviceSelectionServiceRoam deviceSelectionService;

    /**
     * Created when the reader offers a list of applications and used to map the chosen full AID
     * back to an ApplicationIdentifier. While it is null, selections are ignored.
     */
    private AidSelectionServiceRoam aidSelectionService;

    /**
     * Recreated for every full read. It carries the Visa test 23 instruction, which the two
     * mutation helpers apply only when it is present and the tag map has a PAN.
     */
    private TestCases testCases = null;
    protected boolean isSupportTimeotClient = true;
    /**
     * FULL for startCardReading and SIMPLE for getCommonCardData. setRoamParserData uses it to
     * choose between reporting common card data and running the payment parse path.
     */
    private CardReadingType cardReadingType = CardReadingType.FULL;
    private BuildErrorMessage buildErrorMessage;

    /**
     * Installs the TLV builder that the completion paths use to turn tag maps into the completion
     * TLV string.
     */
    public CardReaderRoam(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.buildTlv = new BuildTlvRoam();
        buildErrorMessage = new BuildErrorMessage();
    }

    @Override
    public void connect() {
        // The base connection logic runs first; the controller is only asked to connect when a
        // subclass has set it.
        super.connect();
        if (controllerRoam != null) {
            controllerRoam.connect();
        }
    }

    /**
     * Resets all per-transaction state before the read command is sent. The progress handler is
     * not passed on, because the read reports through cardDataStatusTransactionHandler.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        cardReadingType = CardReadingType.FULL;
        testCases = new TestCases();
        // Without custom settings the Visa test 23 instruction is off and isOffline is false.
        testCases.setTestCaseVisa23Instruction(transactionComponents.getCustomSettingTerminal() != null ? transactionComponents.getCustomSettingTerminal().isVisaTest23Completed() : false);
        isOffline = transactionComponents.getCustomSettingTerminal() != null ? transactionComponents.getCustomSettingTerminal().isOfflineEngine() : false;
        // A new card data holder is built for each transaction from the contactless mode, and the
        // previous tag map is dropped.
        cardData = createCardDataRoam(transactionComponents.getContactlessMode());
        cardDataRoam = null;
        state.reset();
        // Copies the contact mode last set by enable or disableContactLess into the components
        // before they are converted into reader transaction data.
        transactionComponents.setReaderTypeContact(readerTypeContact);

        TransactionData transactionData = new ConverterTransactionComponentsRoam().createTransactionComponents(transactionComponents);
        // Kept so later stages can tell refunds and cancels from payments without the components.
        typeTransRoam = transactionData.getTypeTransRoam();
        if (statusConnect) {
            readCardDataRoam(cardDataStatusTransactionHandler, transactionData);
            // Cleared after the read is started; the retry branch in readCardDataRoam sets it to
            // true before starting the fallback read.
            cardData.setFallback(false);
        }
    }

    /**
     * Switches to SIMPLE mode so that the parsed data returned through setRoamParserData is
     * reported as common card data instead of starting payment handling. The reading itself is
     * done by SimpleCardReadingController, which gets this object as both reader and handler.
     */
    @Override
    public void getCommonCardData(CardReaderResponseExternalHandler cardReaderResponseExternalHandler, CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler cardReaderCommonDataResponseHandler) {
        super.getCommonCardData(cardReaderResponseExternalHandler, cardReaderProgressHandler, cardReaderCommonDataResponseHandler);
        cardReadingType = CardReadingType.SIMPLE;
        if (statusConnect) {
            new SimpleCardReadingController(this, this, cardReaderCommonDataResponseHandler, controllerRoam).getCommonCardData();
        }
    }

    /**
     * Starts a card read and turns its outcome into a call on responseHandler. A successful start
     * reports success(null), and the card data itself comes later through setRoamParserData.
     * Errors stop the reader before they are reported.
     */
    final void readCardDataRoam(final CardDataStatusTransactionHandler responseHandler, final TransactionData transactionData) {
        RoamStatusRoamCallbackHandler callbackHandler = new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object o) {
                responseHandler.success(null);
            }

            @Override
            public void error(ErrorCode errorCode, Object o, Command command) {
                // A failed start is retried once, as a fallback, while the stripe flag is still
                // set; the flag is cleared either way, so the retry's own failure is reported.
                if (ErrorCode.CommandNotValidAtThisPointE2E == errorCode || Command.EMVStartTransaction == command) {
                    // The retry reuses the same TransactionData with the stripe configuration flag
                    // now false, so a second failure goes on to the general error path below.
                    if (transactionData.isStripeSuccessConfiguration()) {
                        transactionData.setStripeSuccessConfiguration(false);
                        cardData.setFallback(true);
                        readCardDataRoam(responseHandler, transactionData);
                        return;
                    }
                }
                transactionData.setStripeSuccessConfiguration(false);
                // completeTransaction stops the reader, and the error is routed only once the stop
                // callback continues, so the reader is idle before the client hears of the error.
                completeTransaction(false, () -> executeNextStepAfterError(responseHandler, new ErrorEnumRoamBuilder().create(errorCode, command)));
            }
        };
        controllerRoam.readCardData(transactionData, this, this, new RoamStatusRoamCallbackHandlerConverter().convert(callbackHandler));
    }

    /**
     * Maps a reader error onto the client result. DECLINE_TRANSACTION and
     * DECLINE_TRANSACTION_AND_REVERSAL become a declined completion with
     * CompleteAction.NO_REQUIRES, built from the current state. Any other code is converted to an
     * AllReaderError and reported through the handler's error.
     */
    final void executeNextStepAfterError(CardDataStatusTransactionHandler statusTransactionHandler, ErrorEnumRoam errorEnumRoam) {
        if (errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION || errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION_AND_REVERSAL) {
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
        } else {
            statusTransactionHandler.error(errorEnumRoam.convertToAllReaderEnum());
        }
    }

    /*
       Getting reader information, serial number, KSN and firmware version
    */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // A fresh info object is filled step by step by the chain below. When the reader is not
        // connected, neither success nor error is reported.
        readerInfo = new ReaderInfoRoamBase();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    //внутренние методы для получения полной информации о ридере
    protected void readVersion(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        RoamStatusRoamCallbackHandler callbackHandler = new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object o) {
                readerInfo.createReaderVersion(o);
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void error(ErrorCode errorCode, Object o, Command command) {
                completeTransaction(false, () -> readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum()));
            }
        };
        controllerRoam.readVersion(new RoamStatusRoamCallbackHandlerConverter().convert(callbackHandler));
    }

    /**
     * Second link: stores the serial number and starts getKsn. If the connection was lost in the
     * meantime, the chain ends without any callback.
     */
    public void getSerialNumber(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandler callbackHandler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    readerInfo.createSerialNumber(o);
                    getKsn(readerInfoStatusTransactionHandler);
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            };
            controllerRoam.getSerialNumber(new RoamStatusRoamCallbackHandlerConverter().convert(callbackHandler));
        }
    }

    /**
     * Last link: after the KSN is stored, the fully filled readerInfo is handed to the handler's
     * success.
     */
    public void getKsn(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandler callbackHandler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    readerInfo.createKsn(o);
                    readerInfoStatusTransactionHandler.success(readerInfo);
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            };
            controllerRoam.getKsn(new RoamStatusRoamCallbackHandlerConverter().convert(callbackHandler));
        }
    }

    //методы для загрузки идентификаторов приложений в ридер
    @Override
    public void writeAids(List<ApplicationId> contactApplicationIdList, List<ApplicationId> contactlessApplicationIdList, ApplicationIdComponents applicationComponents, StatusTransactionHandler statusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        ListValidator<ApplicationId> fullAplicationId = ListValidator.wrap(new AidValidator());
        if (!fullAplicationId.validate(contactApplicationIdList) || !fullAplicationId.validate(contactlessApplicationIdList)) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }

        // The current contact mode is copied into the components before conversion, as in
        // startCardReading.
        applicationComponents.setReaderTypeContact(readerTypeContact);
        AidsComponentData aidsComponentData = new ConverterApplicationIdComponentsRoam().createApplicationComponents(applicationComponents);

        ConverterApplicationId<ApplicationIdentifier> converterApplicationId = new ConverterApplicationIdRoam();
        List<ApplicationIdentifier> contactApplicationIdentifierList = converterApplicationId.createApplicationIdList(contactApplicationIdList, applicationComponents.getTransactionType(), applicationComponents.getCountryCode(), applicationComponents.getCurrencyCode(), AppIdType.CONTACT);
        List<ApplicationIdentifier> contactlessApplicationIdentifierList = converterApplicationId.createApplicationIdList(contactlessApplicationIdList, applicationComponents.getTransactionType(), applicationComponents.getCountryCode(), applicationComponents.getCurrencyCode(), AppIdType.CONTACTLESS);

        RoamStatusRoamCallbackHandler roamTransactionHandler = new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object o) {
                statusTransactionHandler.success();
            }

            @Override
            public void error(ErrorCode errorCode, Object o, Command command) {
                statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            }
        };

        controllerRoam.writeAidList(contactApplicationIdentifierList, contactlessApplicationIdentifierList, aidsComponentData, new RoamStatusRoamCallbackHandlerConverter().convert(roamTransactionHandler));
    }

    //метод для загрузки публичных ключей в ридер
    @Override
    public void writePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        ListValidator<PublicKey> publicKeyListValidator = ListValidator.wrap(new PublicKeyValidator());
        if (publicKeyListValidator.validate(publicKeyList)) {
            List<com.example.dmitry.roamlib.external.PublicKey> roamPublicKeyList = new ConverterPublicKeyRoam().createPublicKeyList(publicKeyList);
            RoamStatusRoamCallbackHandler statusRoamTransactionHandler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object error) {
                    if (error == null) {
                        statusTransactionHandler.success();
                    } else {
                        parserError.add(error.toString());
                        statusTransactionHandler.exception(error.toString());
                    }
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
                }
            };
            controllerRoam.writePublicKey(roamPublicKeyList, new RoamStatusRoamCallbackHandlerConverter().convert(statusRoamTransactionHandler));
        } else {
            statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
        }
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        switch (terminalKeyData.getTerminalKeyType()) {
            case TPK:
                writeTpk(terminalKeyData.getKey(), terminalKeyData.getKcv(), statusTransactionHandler);
                break;
            case TMPK:
                writeTmk(terminalKeyData.getKey(), terminalKeyData.getKcv(), statusTransactionHandler);
                break;
            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    //методы для записи TPK и TMK в ридер
    private void writeTpk(String keyTpk, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        if (!statusConnect) {
            return;
        }

        RoamStatusRoamCallbackHandler tpkCallback = new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object o) {
                statusTransactionHandler.success();
            }

            @Override
            public void error(ErrorCode errorCode, Object o, Command command) {
                statusTransactionHandler.error(AllReaderError.TPK_ACCESS);
            }
        };

        controllerRoam.writeTpk(CreateObjects.createTpk(keyTpk, kcv), new RoamStatusRoamCallbackHandlerConverter().convert(tpkCallback));
    }

    /**
     * Does nothing when not connected. A failure is reported as an exception whose text is
     * constKcv followed by the given KCV, not as an AllReaderError.
     */
    private void writeTmk(String keyTmk, String kcv, ConfigurationStatusTransactionHandler statusTransactionHandler) {

        if (statusConnect) {
            RoamStatusRoamCallbackHandler roamTransactionHandler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    statusTransactionHandler.exception(constKcv + kcv);
                }
            };
            controllerRoam.writeTmk(CreateObjects.createTmk(keyTmk, kcv), new RoamStatusRoamCallbackHandlerConverter().convert(roamTransactionHandler));
        }
    }

    //методы включения/выключения бесконтактного считывания
    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandler handler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    readerTypeContact = ReaderTypeContact.CONTACT_LESS;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            };
            controllerRoam.enableContactLess(new RoamStatusRoamCallbackHandlerConverter().convert(handler));
        }
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandler handler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            };
            controllerRoam.disableContactLess(new RoamStatusRoamCallbackHandlerConverter().convert(handler));
        }
    }

    @Override
    public void installFirmWare(byte[] firmwareArray, StatusTransactionHandler statusTransactionHandler) {
        CreatePathFirmWare createPathFirmWare = new CreatePathFirmWare(context, firmwareArray);
        if (statusConnect) {
            RoamStatusRoamCallbackHandler handler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                }
            };
            controllerRoam.installFirmWare(createPathFirmWare.createPath(), new RoamStatusRoamCallbackHandlerConverter().convert(handler));
        }
    }


    //SYSTEM
    protected void requestPinForMagnetic(ParserComponents parserComponents, CardDataStatusTransactionHandler callBackHandler) {
        if (parserComponents == null || parserComponents.getSettingsSection() == null || !parserComponents.getSettingsSection().isRequiredOnlinePin()) {
            onlineVerificationResult(null, true);
            return;
        }
        PinCodeMagneticData pinCodeMagneticData = new ConverterPinCodeMagneticComponentsRoam().createParserComponents(parserComponents);
        if (statusConnect) {
            RoamStatusRoamCallbackHandler handler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    state.setVerificationType(VerificationType.PIN);
                    callBackHandler.success(null);
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    state.setVerificationType(VerificationType.CVM_FAIL);
                    completeTransaction(false, () -> callBackHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum()));
                }
            };
            controllerRoam.requestPinForMagnetic(pinCodeMagneticData, this, new RoamStatusRoamCallbackHandlerConverter().convert(handler));
        }
    }

    /*
      Interrupting operations and closing the connection of the reader
   */
    public void stopCommand(StatusTransactionHandler responseHandler, WaitReaderHandler waitReaderHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandler transactionHandler = new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object o) {
                    waitReaderHandler.onOperationContinue();
                }

                @Override
                public void error(ErrorCode errorCode, Object o, Command command) {
                    waitReaderHandler.onOperationContinue();
                }
            };
            controllerRoam.stopCommand(new RoamStatusRoamCallbackHandlerConverter().convert(transactionHandler));
        } else {
            waitReaderHandler.onOperationContinue();
        }
    }

    @Override
    public void completeTransaction(boolean isSuccessfully, WaitReaderHandler waitReaderHandler) {
        stopCommand(null, waitReaderHandler);
    }

    @Override
    public void disconnect() {
        if (statusConnect) {
            controllerRoam.disconnect();
        }
    }


    //SYSTEM
    @Override
    public void selectedReader(String nameReader) {
        super.selectedReader(nameReader);
        selectReaderService(nameReader);
    }

    /**
     * The name must be one of the strings offered by the last device list; without such a list the
     * call is ignored.
     */
    protected void selectReaderService(String nameReader) {
        if (deviceSelectionService != null) {
            controllerRoam.onReaderSelected(deviceSelectionService.getObject(nameReader));
        }
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationIdentifier) {
        if (aidSelectionService != null && statusConnect) {
            controllerRoam.onApplicationIdentifierSelected(aidSelectionService.getObject(applicationIdentifier.getFullApplicationId()));
        }
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            ParserData parserData = new ConverterParserComponentsRoam<>(transactionComponents).createParserComponents(parserComponents);
            if (cardData.getCardType() == CardTransType.CONTACT_EMV) {
                ParserData contactEmv = mutationTerminalCapabilitiesInTransactionData(parserData, transactionComponents.getTerminalCapabilities(), cardDataRoam);
                controllerRoam.parserOfData(contactEmv);
            } else if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
                requestPinForMagnetic(parserComponents, cardDataStatusTransactionHandler);
            } else if (cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
                onlineVerificationResult(null, true);
            } else if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
                setRoamOnlineVerificationResult(cardDataRoam, TypeComplete.COMPLETE);
            }
        }
        return true;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        PaymentData paymentData = new ConverterVerificationComponentsRoam().createPaymentComponents(verificationComponents, AuthorizationResponseCode.getByAsciiValue((String) cardDataRoam.get(Parameter.AuthorizationResponseCode)));
        // Starts as UNNOUN and is overwritten below only for contactless EMV cards.
        paymentData.setTypeCardTransRoam(TypeCardTransRoam.UNNOUN);
        Timber.v("%s | ARPC = %s", verificationComponents.toString(), cardDataRoam.get(Parameter.AuthorizationResponseCode));
        // Stored so that setRoamCompleteTransactionData treats any reader outcome as complete when
        // the client asked to skip completion.
        configuration.setSkipCompleteTransaction(verificationComponents.isSkipCompleteTransaction());

        if (verificationComponents.getHostAnswerResult() == HostAnswerResult.UNAVAILABLE) {
            state.offlineTransactionCompletion();
        }

        if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
            paymentData.setTypeCardTransRoam(TypeCardTransRoam.CONTACTLESS_EMV);
        }

        if (statusConnect) {
            // The hook runs after paymentData was built, so an override changes only the TLV and
            // host result checked below, not the data sent to the reader.
            verificationComponents = initDefaultTlv(verificationComponents);
            if ((typeTransRoam != null && typeTransRoam == TypeTransRoam.REFUND)
                    || typeTransRoam == TypeTransRoam.CANCEL
                    || cardData.getCardType() == CardTransType.CONTACTLESS_EMV
                    || cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
                if (verificationComponents.getHostAnswerResult() == HostAnswerResult.DECLINE) {
                    declineTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES)
                            .build());
                } else {
                    completeTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES)
                            .build());
                }
                return;
            }

            //Для сбора контактной транзакции mПОС может формировать ответ устройству сразу, без получения tlv тега
            if ((constTlvFF.equalsIgnoreCase(verificationComponents.getTlv()) || state.isOfflineTransactionCompletion())
                    && verificationComponents.getHostAnswerResult() != HostAnswerResult.DECLINE
                    && verificationComponents.getHostAnswerResult() != HostAnswerResult.UNAVAILABLE) {
                completeTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(CompleteAction.NO_REQUIRES)
                        .build());
                return;
            }
            //Отправка на анализ tlv тега в ридер
            controllerRoam.sendTLVinReader(paymentData);
        }
    }

    //CONTACT CARD READING
    public void onRoamConnected() {
        onReaderConnected();
    }

    public void onContactlessFailsAndForwardContact() {

    }

    public void onRoamDisconnected() {
        onReaderDisconnected();
    }

    public void onRoamError() {
        onReaderError();
    }

    public void onRoamPleaseInsertCard() {
        onPleaseInsertCard();
    }

    public void onRoamICCErrorSwipeCard() {

    }

    public void onRoamCardInserted() {
        onCardInserted();
    }

    public void onRoamPleaseRemoveCard() {

    }

    // SYSTEM
    public void onRoamCardHolderPressedCancelKey() {
        Timber.d("onRoamCardHolderPressedCancelKey");
        cardDataStatusTransactionHandler.error(AllReaderError.USER_CANCELLED);
    }

    /**
     * In SIMPLE mode the parsed tags only become CommonCardDataRoam for the client, and the
     * payment flow is not touched.
     */
    public void setRoamParserData(Map<Parameter, Object> mapParameters, TypeComplete typeComplete) {
        if (cardReadingType == CardReadingType.SIMPLE) {
            CommonCardDataRoam commonCardData = new CommonCardDataRoam();
            commonCardData.createWithObject(mapParameters);
            onReceiveCommonCardData(commonCardData);
        } else {
            setFullRoamParserData(mapParameters, typeComplete);
        }
    }

    /**
     * The normalized map replaces cardDataRoam. For chip cards in offline mode, a failed terminal
     * verification result raises onRoamError, but the decline or approve choice below still runs.
     * A DECLINE from the reader becomes a declined completion, except for contactless refunds,
     * which still go to setParserData.
     */
    private void setFullRoamParserData(Map<Parameter, Object> mapParameters, TypeComplete typeComplete) {
        mapParameters = UpdateObject.editMapParameters(mapParameters);
        cardDataRoam = mapParameters;

        if (mapParameters != null && CardTypeVerivication.isRoamChipCard(mapParameters.get(Parameter.CardType))) {
            if (isTerminalVerificationFailed(mapParameters.get(Parameter.TerminalVerificationResults))) {
                onRoamError();
                Timber.d("setRoamParserData - error");
            }
        }


        if (typeComplete == TypeComplete.DECLINE && !isContactlessRefund(mapParameters)) {
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
            Timber.d("setRoamParserData - decline");
        } else {
            setParserData(cardDataRoam);
            Timber.d("setRoamParserData - approved");
        }
    }

    /*
      Verification of the card holder
   */
    private boolean isContactlessRefund(Map<Parameter, Object> mapParameters) {
        return mapParameters != null
                && CardTypeVerivication.isContactlessCard(mapParameters.get(Parameter.CardType))
                && typeTransRoam == TypeTransRoam.REFUND;
    }

    /**
     * Handles the result of the first Generate AC. The new map is merged into cardDataRoam, so
     * tags read earlier stay available, while cardData is rebuilt from the new map alone. The
     * verification type comes from the PIN entered and signature flags of that card data. Refunds
     * then always take the approval path, and every other transaction type goes through payment
     * analysis.
     */
    public void setRoamOnlineVerificationResult(Map<Parameter, Object> mapParameters, TypeComplete typeComplete) {
        mapParameters = UpdateObject.editMapParameters(mapParameters);
        cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, mapParameters);
        buildCardData(mapParameters);

        state.firstGenerateAcCompleted();

        state.setVerificationType(VerificationType.getVerificationType(cardData.getPinEntered(), cardData.getSignature()));
        switch (typeTransRoam) {
            case REFUND:
                handleRefundAfterFirstGenerateAC(mapParameters, typeComplete);
                break;
            default:
                handlePaymentAfterFirstGenerateAC(mapParameters, typeComplete);
                break;
        }
        Timber.d("setRoamOnlineVerificationResult - main");
    }

    /**
     * Refunds ignore typeComplete and always go to online verification with the stored map, after
     * any Visa test 23 change.
     */
    private void handleRefundAfterFirstGenerateAC(Map<Parameter, Object> mapParameters, TypeComplete typeComplete) {
        cardDataRoam = mutationTerminalCapabilitiesInMap(cardDataRoam);
        onlineVerificationResult(cardDataRoam, true);
        Timber.d("setRoamOnlineVerificationResult - approved");
    }

    /**
     * Decides how a payment goes on after the first Generate AC. A TC cryptogram marks offline
     * completion. Signed dynamic application data, when present, enables PIN use in the cryptogram
     * calculation. An OfflineDeclined result sends tag 8A with that code to the reader and ends
     * here. After that, a reader DECLINE, a failed offline tag check on a main chip card, or an
     * offline completion ends the transaction locally; every other case goes online.
     */
    private void handlePaymentAfterFirstGenerateAC(Map<Parameter, Object> map, TypeComplete typeComplete) {
        if (map != null) {
            String terminalVerificationResult = (String) map.get(Parameter.TerminalVerificationResults);
            CryptogramInformationData cryptoInf = CryptogramInformationData.getByHexValue((String) map.get(Parameter.CryptogramInformationData));
            if (cryptoInf == CryptogramInformationData.TC) {
                state.offlineTransactionCompletion();
            }
            String signedDyn = (String) map.get(Parameter.SignedDynamicApplicationData);
            boolean usePinAbility = EmptyUtil.isStringNotNullAndNotEmpty(signedDyn);
            Timber.d("SignedDynamicApplicationData: " + signedDyn);

            CryptogramCalculator cryptogramCalculator = new CryptogramCalculator(terminalVerificationResult, cryptoInf, usePinAbility);
            AuthorizationResponseCode authorizationResponseCode = cryptogramCalculator.calculateAuthorisationResponseCode();
            if (authorizationResponseCode != null) {
                switch (authorizationResponseCode) {
                    case OfflineDeclined:
                        state.offlineTransactionCompletion();
                        PaymentData paymentData = new PaymentData();
                        // Only tag 8A is sent, holding the hex value of the calculated response
                        // code, and the transaction waits for the reader again.
                        paymentData.setTlvTags(new HashMap<String, String>() {{
                            put("8A", authorizationResponseCode.getHexValue());
                        }});
                        controllerRoam.sendTLVinReader(paymentData);
                        return;
                }
            }
        }
        if (typeComplete == TypeComplete.DECLINE
                || cardData != null
                && CardTypeVerivication.isMainChipCard(cardData.getCardType())
                && isDeclineTransactionOnTheStepVerification(map)
                || state.isOfflineTransactionCompletion()) {
            // The stored response code becomes OfflineDeclined's ASCII name when the reader
            // declined, and OfflineApproved's otherwise. For example, a TC with typeComplete
            // COMPLETE stores OfflineApproved, and the map is then turned into the TLV of the
            // completion sent through declineTransactionData.
            cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, new HashMap<Parameter, Object>() {{
                put(Parameter.AuthorizationResponseCode, typeComplete == TypeComplete.DECLINE ? AuthorizationResponseCode.OfflineDeclined.getAsciiName() : AuthorizationResponseCode.OfflineApproved.getAsciiName());
            }});
            state.offlineTransactionCompletion();
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .tlv(buildTlv.createTlv(cardDataRoam))
                    .build());
            Timber.d("setRoamOnlineVerificationResult - decline");
        } else {
            // Before the data goes online, the stored map may have its terminal capabilities
            // changed for Visa test 23.
            cardDataRoam = mutationTerminalCapabilitiesInMap(cardDataRoam);
            onlineVerificationResult(cardDataRoam, true);
            Timber.d("setRoamOnlineVerificationResult - approved");
        }
    }

    /*
      Проверяем можно ли продолжить транзакцию со стороны ридера
   */
    private boolean isDeclineTransactionOnTheStepVerification(Map<Parameter, Object> mapParameters) {
        return isTerminalVerificationFailed(mapParameters.get(Parameter.TerminalVerificationResults)) ||
                isIssuerActionCodeFailed(mapParameters.get(Parameter.IssuerActionCodeDenial)) ||
                isNotSupportedTerminalRiskManagment(mapParameters.get(Parameter.ApplicationInterchangeProfile));
    }

    /**
     * Handles the reader's final result. The map is normalized and turned into TLV, and the second
     * Generate AC is marked done before reporting. COMPLETE, or a skip flag from
     * setOnlineVerificationResult, reports completion with the reader's action converted. DECLINE
     * reports a decline with NO_REQUIRES when offline completion was already marked, and with the
     * reader's action otherwise. ADVICE_REQUIRED reports advice, and any other value reports
     * nothing.
     */
    public void setRoamCompleteTransactionData(Map<Parameter, Object> mapParameters, TypeComplete typeComplete, com.example.dmitry.roamlib.enums.CompleteAction completeAction) {
        mapParameters = UpdateObject.editMapParameters(mapParameters);
        CompleteAction converterCompleteAction = new ConverterCompletionActionRoam().forward(completeAction);

        String tlv = buildTlv.createTlv(mapParameters);
        state.secondGenerateAcCompleted();
        if (typeComplete == TypeComplete.COMPLETE || configuration.isSkipCompleteTransaction()) {
            completeTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(converterCompleteAction)
                    .tlv(tlv)
                    .build());
        } else {
            if (typeComplete == TypeComplete.DECLINE) {
                if (state.isOfflineTransactionCompletion()) {
                    declineTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES)
                            .tlv(tlv)
                            .build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(converterCompleteAction)
                            .tlv(tlv)
                            .build());
                }

            } else if (typeComplete == TypeComplete.ADVICE_REQUIRED) {
                adviceRequiredTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(converterCompleteAction)
                        .tlv(tlv)
                        .build());
            }
        }
    }

    /**
     * Keeps the selection service so that a later selectedReader call can map the chosen name back
     * to one of these devices.
     */
    public void viewRoamDeviceOfList(List<Device> listObject) {
        deviceSelectionService = new DeviceSelectionServiceRoam(listObject, new RoamDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    /**
     * Keeps the selection service so that selectedApplicationIdentifier can map the chosen full
     * AID back to one of these entries.
     */
    public void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> listObject) {
        aidSelectionService = new AidSelectionServiceRoam(listObject, new RoamApplicationIdentifierStringConverter());
        viewApplicationIdentifierOfList(aidSelectionService.getSelectionList());
    }

    //система проверок на текущие значения тегов
    private boolean isTerminalVerificationFailed(Object terminalVerificationResult) {
        return isOffline && terminalVerificationResult != null && TerminalVerificationAnalyzer.isCardVerificationResultFailed(terminalVerificationResult.toString());
    }

    private boolean isIssuerActionCodeFailed(Object issuerActionCodeDenial) {
        return isOffline && issuerActionCodeDenial != null && TerminalVerificationAnalyzer.isIssuerActionCodeFailed(issuerActionCodeDenial.toString());
    }

    private boolean isNotSupportedTerminalRiskManagment(Object applicationInterchangeProfile) {
        return isOffline && applicationInterchangeProfile != null && TerminalVerificationAnalyzer.isNotSupportedTerminalRiskManagment(applicationInterchangeProfile.toString());
    }

    private boolean isCDAfailed(Object applicationInterchangeProfile, Object CDAresul) {
        return isOffline && applicationInterchangeProfile != null && CDAresul != null && TerminalVerificationAnalyzer.isCdaFailed(applicationInterchangeProfile.toString(), CDAresul.toString());
    }

    private void resetTransaction() {
        //START TRANSACTION
        TransactionData transactionData = new ConverterTransactionComponentsRoam().createTransactionComponents(transactionComponents);
        Limit limit = transactionData.getLimit();
        limit.setContactlessTransactionLimit("00000000");
        transactionData.setLimit(limit);
        readCardDataRoam(cardDataStatusTransactionHandler, transactionData);
    }

    /**
     * Returns the parser data unchanged unless a Visa test 23 instruction exists and the tag map
     * has a PAN, which is passed on as a string.
     */
    private ParserData mutationTerminalCapabilitiesInTransactionData(ParserData data, String capabilities, Map<Parameter, Object> mapParameter) {
        if (testCases != null && testCases.getTestCaseVisa23Instruction() != null && mapParameter != null && mapParameter.get(Parameter.PAN) != null) {
            data = testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInTransactionData(data, capabilities, mapParameter.get(Parameter.PAN).toString());
        }
        return data;
    }

    /**
     * Same condition as above, applied to the tag map that is sent for online verification.
     */
    private Map<Parameter, Object> mutationTerminalCapabilitiesInMap(Map<Parameter, Object> mapParameter) {
        if (testCases != null && testCases.getTestCaseVisa23Instruction() != null && mapParameter != null && mapParameter.get(Parameter.PAN) != null) {
            mapParameter = testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInMap(mapParameter, mapParameter.get(Parameter.PAN).toString());
        }
        return mapParameter;
    }

    /**
     * Called at each startCardReading, so every transaction gets a new holder built for the
     * current contactless mode.
     */
    protected abstract CardDataRoam createCardDataRoam(ContactlessMode contactlessMode);

    /**
     * Hook for subclasses to adjust the host verification data. The default returns it unchanged.
     */
    protected VerificationComponents initDefaultTlv(VerificationComponents components) {
        return components;
    }

    /**
     * A new array is returned on each call, so changes made by a caller do not affect later calls.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND, TransactionType.EXPENSE, TransactionType.EXPENSE_REFUND, TransactionType.CANCEL, TransactionType.REVERSAL_OF_LAST};
    }
}
