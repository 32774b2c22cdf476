/*
 * Abstract base for card reader drivers that holds the shared connection state, the handlers
 * passed in with each request and the current transaction, while subclasses supply the actual
 * device work through startCardReading and overrides. Request methods such as readCard,
 * getCommonCardData and reconciliation first store their handlers in fields, and later reader
 * events such as progress, parsed tags and completion are forwarded to those stored handlers.
 * Connection events update statusConnect and go either to the connection handler or, during a
 * forced disconnect, to a ForceDisconnectCallback guarded by a one-shot timeout timer.
 * Configuration-style operations default to reporting unsupportedMethod on the handler they are
 * given, and the remaining hooks default to doing nothing.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyResultData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ReversalTransactionComponents;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseInternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.readers.allreader.Configuration;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlv;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;

import timber.log.Timber;

public abstract class CardReader
        implements CardReaderResponseInternalHandler, CardReaderConnectionHandler,
        CardReaderProgressHandler, Controller {
    /**
     * Timeout in milliseconds (30 000, that is 30 s) used by the timed disconnectWithOutCallBacks
     * when timeoutMillis is null.
     */
    public static final int DEFAULT_DISCONNECT_TIMEOUT = 30 * 1000;
    protected Context context;
    /**
     * Подключился ли ридер?
     */
    protected boolean statusConnect = false;
    /**
     * конфигурация ридера
     */
    protected ReaderInfo readerInfo;
    /**
     * ридер без pinpad не позволит ввести pin кода даже если данные отправить с ним
     */
    protected boolean pinPad = true;

    /**
     * виртуальный pinPad
     */
    protected boolean virtualPinPad = false;

    /**
     * стоит ли пытаться послать повторную транзакцию
     */
    protected boolean isSupportReversal = false;

    /**
     * Host ридер
     */
    protected boolean hostReader;

    /**
     * получаем все данные из считанной карты
     */
    protected CardData cardData;
    /**
     * обработчик внешних сообщений
     */
    protected CardReaderResponseExternalHandler cardReaderResponseExternalHandler;
    /**
     * обработчик сообщений ввода пин пада
     */
    protected PinCodeResponseHandler pinCodeResponseHandler;
    /**
     * обработчик процесса обработки карты
     */
    protected CardReaderProgressHandler cardReaderProgressHandler;
    /**
     * обработчик статуса транзакций
     */
    protected CardDataStatusTransactionHandler cardDataStatusTransactionHandler;
    /**
     * обработчик данных о терминале
     */
    protected GetMerchantIdGroupHandler getMerchantIdGroupHandler;

    /**
     * обработчик сообщений коннекта устройства
     */
    private CardReaderConnectionHandler cardReaderConnectionHandler;
    /**
     * Copy of the constructor's connection handler, kept so selectedReader can restore
     * cardReaderConnectionHandler after onReaderDisconnectedWithOutCallbacks has set it to null.
     */
    private CardReaderConnectionHandler lastCardReaderConnectionHandler;

    protected StatusTransactionHandler connectionStatusTransactionHandler;

    /**
     * Set by disconnectWithOutCallBacks(callback); while it is non-null, onReaderDisconnected
     * reports to it instead of the connection handler and then clears it, and the timeout task
     * also clears it.
     */
    protected ForceDisconnectCallback forceDisconnectCallbackHandler;

    protected WaitReaderHandler waitReaderHandler;

    /**
     * Транзакция
     */
    protected TransactionComponents transactionComponents;

    /**
     * ошибки парсера
     */
    protected List<String> parserError;

    /**
     * Сборщик Hex TLV
     */
    protected BuildTlv buildTlv;

    /**
     * Тип всставки карты
     */
    protected ReaderTypeContact readerTypeContact;

    /**
     * тип выполняемой транзакции
     */
    protected TransactionType transactionType;

    /**
     * частично хост
     */
    protected boolean halfHostReader;

    protected Configuration configuration;

    /**
     * В случае с host ридером
     * определяет в каком состоянии сейчас находиться ридер
     */
    protected CardReaderProcessState state;

    /**
     * Starts as CONNECT in the constructor.
     */
    protected ConnectionType connectionType;

    /**
     * One-shot timer for the timed forced disconnect; each timed call replaces it, and
     * clearDisconnectTimer cancels it without setting the field to null.
     */
    protected Timer disconnectTimer;

    /**
     * The given handler goes into both the active and the backup field, so detaching the active
     * one later can be undone.
     */
    public CardReader(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        this.context = context;
        this.cardReaderConnectionHandler = cardReaderConnectionHandler;
        this.lastCardReaderConnectionHandler = cardReaderConnectionHandler;

        // These reset the flags to the same defaults as the field initializers; a subclass
        // constructor can change hostReader, halfHostReader, virtualPinPad or isSupportReversal
        // after calling super.
        this.statusConnect = false;
        buildTlv = new BuildTlv();
        hostReader = false;
        virtualPinPad = false;
        halfHostReader = false;
        isSupportReversal = false;
        configuration = new Configuration();
        connectionType = ConnectionType.CONNECT;

        state = new CardReaderProcessState();

        // Runs each time a reader instance is constructed, not once per process.
        DictionaryHolder.init();
    }

    @Override
    public void connect() {
        // Each connect starts with a new empty parser-error list and an UNKNOWN contact type, so
        // values from an earlier session are not carried over.
        parserError = new ArrayList<>();
        readerTypeContact = ReaderTypeContact.UNKNOWN;
    }

    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        // Handlers and transaction are stored before validation, so they stay in place even when
        // the type is rejected; a null transactionComponents throws here on getTransactionType.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.cardDataStatusTransactionHandler = cardDataStatusTransactionHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
        this.transactionComponents = transactionComponents;
        this.transactionType = transactionComponents.getTransactionType();

        // Only a type found in getSupportedTransactionTypes starts reading; for example, if that
        // list holds only a purchase type and a refund is requested, the status handler gets
        // unsupportedMethod and startCardReading is not called.
        if (validateTransactionType(transactionType)) {
            startCardReading(cardReaderProgressHandler);
        } else {
            cardDataStatusTransactionHandler.unsupportedMethod();
        }
    }

    /**
     * Called only after readCard has stored every handler and the transaction fields and has
     * validated the transaction type.
     */
    protected abstract void startCardReading(
            CardReaderProgressHandler cardReaderProgressHandler);

    /**
     * The base class only records the three handlers, so later onReceiveCommonCardData and
     * progress events have targets to go to.
     */
    @Override
    public void getCommonCardData(
            CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
            CardReaderProgressHandler cardReaderProgressHandler,
            CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.cardDataStatusTransactionHandler = cardDataStatusTransactionHandler;
    }

    /**
     * Reports unsupportedMethod at once on the caller's handler; a reader that supports the
     * request must override this.
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfoStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writeAids(List<ApplicationId> aids,
                          List<ApplicationId> deleteAids,
                          ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys,
                                ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void writeKey(TerminalKeyData data,
                         ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void enableContactLess(StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void disableContactLess(StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void installFirmWare(byte[] data,
                                StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    /**
     * Stores the external handler only, so later completion or card-data events from the reader
     * are delivered to it.
     */
    @Override
    public void reconciliationNotCloseDay(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    /**
     * Stores the handler only; the base class sends no request.
     */
    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        this.getMerchantIdGroupHandler = getMerchantIdGroupHandler;
    }

    @Override
    public void reconciliation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void revertLastOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void reversalOperation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                  ReversalTransactionComponents reversalTransactionComponents) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandler cardReaderResponseExternalHandler) {
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    /**
     * The complete flag is ignored here, and a non-null handler is told straight away to continue.
     */
    @Override
    public void completeTransaction(boolean complete,
                                    WaitReaderHandler waitReaderHandler) {
        if (waitReaderHandler != null) {
            waitReaderHandler.onOperationContinue();
        }
    }

    /**
     * Detaches the connection handler first, after telling it, so the onReaderDisconnected that
     * disconnect may trigger finds no handler; a force callback left over from an earlier call
     * would still be notified.
     */
    @Override
    public void disconnectWithOutCallBacks() {
        onReaderDisconnectedWithOutCallbacks();
        disconnect();
    }

    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallback forceDisconnectCallback) {
        // The callback is stored before detaching, so the later onReaderDisconnected reports
        // onCardReaderForceDisconnected to it instead of to the detached handler.
        this.forceDisconnectCallbackHandler = forceDisconnectCallback;
        onReaderDisconnectedWithOutCallbacks();
        // When already disconnected, disconnect would produce no event, so onReaderDisconnected is
        // called directly and the callback fires synchronously.
        if (isConnected()) {
            disconnect();
        } else {
            onReaderDisconnected();
        }
    }

    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallback forceDisconnectCallback, Integer timeoutMillis) {
        // For example, null gives 30 000 ms, while 5000 means onTimeout runs after 5 s unless a
        // disconnect event arrives first.
        final int timeoutMs = timeoutMillis == null ? DEFAULT_DISCONNECT_TIMEOUT : timeoutMillis;

        //На случай повторных "долгих" дисконнектов нужно сбросить предыдущий таймер.
        clearDisconnectTimer();

        // The timer is armed before delegating because the delegate may call onReaderDisconnected
        // synchronously, and that call cancels this timer; arming it afterwards would let
        // onTimeout fire even though the disconnect had already been reported.
        disconnectTimer = new Timer();
        disconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //по таймауту ожидания дисконнект проинициировать в мобильном приложении.
                if (forceDisconnectCallback != null) {
                    // Runs on the Timer's background thread and clears the field before onTimeout,
                    // so a disconnect event that arrives later goes to the connection handler, if
                    // one is attached, and not to the timed-out callback.
                    forceDisconnectCallbackHandler = null;
                    forceDisconnectCallback.onTimeout();
                }
            }
        }, timeoutMs);

        disconnectWithOutCallBacks(forceDisconnectCallback);
    }

    @Override
    public void selectedReader(String nameReader) {
        // Restores the constructor's handler only when a forced or silent disconnect has detached
        // it; a handler that is still attached is kept.
        if (cardReaderConnectionHandler == null) {
            cardReaderConnectionHandler = lastCardReaderConnectionHandler;
        }
    }

    @Override
    public void onReaderConnected() {
        Timber.d("onReaderConnected");
        // The flag is set before notifying, so the handler already sees isConnected() return true.
        statusConnect = true;
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderConnected();
        }
    }


    /**
     * Only one party is told about the disconnect: a pending force callback takes priority and is
     * cleared together with its timer, and otherwise the connection handler is notified if one is
     * attached.
     */
    @Override
    public void onReaderDisconnected() {
        Timber.d("onReaderDisconnected");
        statusConnect = false;
        if (forceDisconnectCallbackHandler != null) {
            forceDisconnectCallbackHandler.onCardReaderForceDisconnected();
            clearDisconnectTimer();
            forceDisconnectCallbackHandler = null;
        } else if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnected();
        }
    }

    /**
     * Calling Timer.cancel on an already cancelled timer has no effect, so repeated calls are
     * harmless.
     */
    private void clearDisconnectTimer() {
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
        }
    }

    /**
     * The handler is notified once and then dropped, so later connect, disconnect, error and
     * device-list events are ignored until selectedReader restores it.
     */
    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnectedWithOutCallbacks();
            cardReaderConnectionHandler = null;
        }
    }

    /**
     * Marks the reader disconnected but leaves any force callback and its timer untouched.
     */
    @Override
    public void onReaderError() {
        Timber.d("onReaderError");
        statusConnect = false;
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderError();
        }
    }

    /**
     * The progress forwarders require cardReaderProgressHandler to have been set by readCard or
     * getCommonCardData; before that they throw a NullPointerException.
     */
    @Override
    public void onPleaseInsertCard() {
        cardReaderProgressHandler.onPleaseInsertCard();
    }

    @Override
    public void onPleaseRemoveCard() {
        cardReaderProgressHandler.onPleaseRemoveCard();
    }

    @Override
    public void onCardInserted() {
        cardReaderProgressHandler.onCardInserted();
    }

    @Override
    public void useChip() {
        cardReaderProgressHandler.useChip();
    }

    @Override
    public void onNeedToCompleteMobileInstructionsAndTapAgain() {
        cardReaderProgressHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
    }

    @Override
    public void onPinpadPinEnterStarted() {
        cardReaderProgressHandler.onPinpadPinEnterStarted();
    }

    /**
     * The external handler receives cardData even when buildCardData changed nothing because
     * cardData or tags was null.
     */
    @Override
    public void setParserData(Object tags) {
        Timber.d("setParserData");
        buildCardData(tags);
        cardReaderResponseExternalHandler.onReceiveCardData(cardData);
    }

    @Override
    public void onReceiveCommonCardData(CommonCardData commonCardData) {
        cardReaderResponseExternalHandler.onReceiveCommonCardData(commonCardData);
    }

    /**
     * Besides building the card data, records in the process state that an online request was sent
     * and which verification type applies, derived from the pin-entered and signature values of
     * the card data, before asking the external handler for online verification.
     */
    @Override
    public void onlineVerificationResult(Object tags, boolean isFallBack) {
        Timber.d("onlineVerificationResult");
        buildCardData(tags);
        state.onlineRequestWasSend();
        state.setVerificationType(
                VerificationType.getVerificationType(
                        cardData.getPinEntered(),
                        cardData.getSignature()
                )
        );
        cardReaderResponseExternalHandler.onRequiredOnlineVerification(cardData, isFallBack);
    }

    /**
     * The base class never creates cardData, so until a subclass assigns it this method does
     * nothing. For any card type other than magnetic stripe or contactless track, a hex TLV string
     * built from the same tags is added and the encrypted data is cleared.
     */
    protected void buildCardData(Object tags) {
        if (cardData != null && tags != null) {
            cardData.createWithObject(tags);
            if (cardData.getCardType() != CardTransType.MAGNETIC_STRIPE &&
                    cardData.getCardType() != CardTransType.CONTACTLESS_TRACK) {
                String hexString = buildTlv.createTlv(tags);
                cardData.addTlvInObject(hexString);
                cardData.setEncryptData(null);
            }
        }
    }

    @Override
    public void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData) {
        scanBarCodeResultHandler.unsupportedMethod();
    }

    /**
     * The three completion callbacks differ only in the CompleteType they pass, and a null
     * completionTranData throws in the log line.
     */
    @Override
    public void completeTransactionData(CompletionTransactionData completionTranData) {
        Timber.v("completeTransactionData: " + completionTranData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.COMPLETE,
                completionTranData);
    }

    @Override
    public void declineTransactionData(CompletionTransactionData completionTranData) {
        Timber.v("declineTransactionData: " + completionTranData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.DECLINE,
                completionTranData);
    }

    @Override
    public void adviceRequiredTransactionData(CompletionTransactionData completionTranData) {
        Timber.v("adviceRequiredTransactionData: " + completionTranData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.ADVICE_REQUIRED,
                completionTranData);
    }

    /**
     * Skipped while the connection handler is detached.
     */
    @Override
    public void viewDeviceOfList(List<String> nameDevices) {
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.viewDeviceOfList(nameDevices);
        }
    }

    @Override
    public void viewApplicationIdentifierOfList(List<ApplicationId> applicationIdentifier) {
        // A single AID is selected without asking the user; a null list, an empty list or one with
        // two or more entries goes to the external handler, so for example a list of two triggers
        // onRequiredApplicationSelection.
        if (applicationIdentifier != null && applicationIdentifier.size() == 1) {
            selectedApplicationIdentifier(applicationIdentifier.get(0));
        } else {
            cardReaderResponseExternalHandler.onRequiredApplicationSelection(
                    applicationIdentifier);
        }
    }

    @Override
    public void rebootTerminal(StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void updateConfigurationFirmware(byte[] data,
                                            TypeUploadFirmware typeUploadFirmware,
                                            StatusTransactionHandler connectionStatusTransactionHandler) {
        connectionStatusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void getLastTransactionInformation(CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                              StatusTransactionHandler connectionStatusTransactionHandler) {
        // Only the external handler is stored; the status handler parameter is not used by the
        // base class.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
    }

    /**
     * Linear scan comparing by identity, which is exact for enum constants; a null type matches
     * only if the supported list contains null.
     */
    protected boolean validateTransactionType(TransactionType transactionType) {
        boolean isValidate = false;
        for (TransactionType t : getSupportedTransactionTypes()) {
            if (t == transactionType) {
                isValidate = true;
                break;
            }
        }

        return isValidate;
    }

    public boolean isPinPad() {
        return pinPad;
    }


    public ReaderInfo getReaderInfo() {
        return readerInfo;
    }

    /**
     * Reflects the last connect, disconnect or error event rather than querying the device.
     */
    public boolean isConnected() {
        return statusConnect;
    }


    public boolean isHostReader() {
        return hostReader;
    }

    public boolean isHalfHostReader() {
        return halfHostReader;
    }

    public boolean isSupportReversal() {
        return isSupportReversal;
    }

    /**
     * The default accepts any parser components without inspecting them.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        return true;
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {

    }

    @Override
    public void addPinpadClickListener(Activity activity) {

    }

    @Override
    public void cancelOperation() {

    }

    @Override
    public void completeSwipedTransaction() {

    }

    /**
     * The default builds no file and returns null.
     */
    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationDataFileData,
                                          TypeUploadFirmware typeUploadFirmware) {
        return null;
    }

    /**
     * The base disconnect does nothing, so without an override the disconnectWithOutCallBacks
     * variants only detach handlers and, when not connected, report the disconnect themselves.
     */
    @Override
    public void disconnect() {

    }

    /**
     * Readers report contact mode unless they override this.
     */
    @Override
    public boolean isTypeContactLess() {
        return false;
    }

    @Override
    public void revertLastOperation() {

    }

    /**
     * Also reached from viewApplicationIdentifierOfList when exactly one AID is offered, so in the
     * base class that automatic choice has no effect.
     */
    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationIdentifier) {

    }

    @Override
    public void setHostAddress(String host, String port) {

    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

    }

    @Override
    public void updateDictionary(DictionaryReaders dictionary) {

    }

    /**
     * Reports unsupportedMethod synchronously on the given callback handler.
     */
    @Override
    public void calculateMac(MacCalculationCallbackHandler macCalculationCallbackHandler,
                             MacCalculationData data) {
        macCalculationCallbackHandler.unsupportedMethod();
    }

    /**
     * Fails through the Single's error channel rather than returning an error Result, so
     * subscribers get onError with UnsupportedOperationException.
     */
    @Override
    public Single<Result<EncryptByCustomSessionKeyResultData, ErrorEnumInterface>> encryptByCustomSessionKey(EncryptByCustomSessionKeyData data) {
        return Single.error(new UnsupportedOperationException("UnsupportedMethod"));
    }


    @Override
    public Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData checkKcvData) {
        return Single.error(new UnsupportedOperationException("UnsupportedMethod"));
    }

    /**
     * Additional data is ignored unless a subclass overrides this.
     */
    @Override
    public void addAdditionalData(AdditionalData data) {
    }
}
