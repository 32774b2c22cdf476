/*
 * Declares the operations a card reader controller offers: choosing a host and reader, connecting
 * and disconnecting, loading firmware, configuration, keys, AIDs and public keys, reading cards,
 * completing, reversing or reconciling transactions, and computing MACs. Most methods return
 * nothing and report their outcome through the handler objects passed in. The two key operations
 * checkKcv and encryptByCustomSessionKey return an RxJava Single of a Result instead, and a few
 * methods return a value directly.
 */
package ru.fenvavo.cardreaderlib.manager.methods.input;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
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
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;

public interface Controller {

    void setHostAddress(String ip, String port);

    void connect();

    /**
     * Returns an RxJava Single that yields one Result, typed with CheckKcvResultData for success
     * and ErrorEnumInterface for errors, instead of reporting through a handler callback.
     */
    Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData data);

    /**
     * Same Single-of-Result shape as checkKcv, carrying EncryptByCustomSessionKeyResultData on
     * success.
     */
    Single<Result<EncryptByCustomSessionKeyResultData, ErrorEnumInterface>> encryptByCustomSessionKey(EncryptByCustomSessionKeyData data);

    /**
     * Three overloads: one with no callback, one with a ForceDisconnectCallback, and one with a
     * callback plus a boxed Integer attempt count, which, unlike an int, can be passed as null.
     */
    void disconnectWithOutCallBacks();

    void disconnectWithOutCallBacks(ForceDisconnectCallback callback);

    void disconnectWithOutCallBacks(ForceDisconnectCallback callback, Integer countAttemptsDisconnect);

    void tidRequest(GetMerchantIdGroupHandler handler);

    void selectedReader(String readerName);

    /**
     * Takes the raw file bytes plus a TypeUploadFirmware selector and reports through the
     * StatusTransactionHandler parameter.
     */
    void updateConfigurationFirmware(byte[] byteFile,
                                     TypeUploadFirmware typeUploadFirmware,
                                     final StatusTransactionHandler statusTransactionHandler);

    void installFirmWare(byte[] byteFile, final StatusTransactionHandler statusTransactionHandler);

    /**
     * Returns the built file as a byte array directly rather than through a handler.
     */
    byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware);

    void selectedApplicationIdentifier(ApplicationId selectedApplicationIdentifier);

    void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler);

    void updateDictionary(DictionaryReaders dictionaryReader);

    void addPinPadButtons(ButtonKeyboardData data);

    void addPinpadClickListener(Activity activity);

    /**
     * Reports through three separate handlers: external responses, progress, and card data status.
     */
    void getCommonCardData(CardReaderResponseExternalHandler handler,
                           CardReaderProgressHandler progressHandler,
                           final CardDataStatusTransactionHandler statusTransactionHandler);

    /**
     * Takes the same three handlers as getCommonCardData plus a PinCodeResponseHandler, with
     * TransactionComponents carrying the transaction input.
     */
    void readCard(TransactionComponents transactionComponents,
                  CardReaderResponseExternalHandler handler,
                  CardReaderProgressHandler progressHandler,
                  final CardDataStatusTransactionHandler statusTransactionHandler,
                  PinCodeResponseHandler pinCodeResponseHandler);

    /**
     * The online flag is a primitive boolean, so it can never be null, and the outcome is reported
     * through WaitReaderHandler.
     */
    void completeTransaction(boolean isOnlineProcess, WaitReaderHandler waitReaderHandler);

    void setOnlineVerificationResult(VerificationComponents verificationComponents);

    void completeSwipedTransaction();

    void cancelOperation();

    void addAdditionalData(AdditionalData additionalData);

    void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreen);

    TransactionType[] getSupportedTransactionTypes();

    /**
     * Returns a boolean status directly instead of notifying a handler.
     */
    boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserDataComponents);

    void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Takes separate lists of AIDs to write and of obsolete AIDs, plus shared custom parameters in
     * ApplicationIdComponents.
     */
    void writeAids(List<ApplicationId> aids,
                   List<ApplicationId> obsoleteAids,
                   ApplicationIdComponents customAidParams,
                   StatusTransactionHandler statusTransactionHandler);

    void writePublicKeys(List<PublicKey> publicKeys,
                         final ConfigurationStatusTransactionHandler statusTransactionHandler);

    void enableContactLess(StatusTransactionHandler statusTransactionHandler);

    void disableContactLess(StatusTransactionHandler statusTransactionHandler);

    boolean isTypeContactLess();

    /**
     * Two overloads: one reports through a CardReaderResponseExternalHandler, the other takes no
     * handler at all.
     */
    void revertLastOperation(final CardReaderResponseExternalHandler responseHandler);

    void revertLastOperation();

    void reversalOperation(final CardReaderResponseExternalHandler responseHandler,
                           ReversalTransactionComponents dataComponents);

    void getLastTransactionInformation(final CardReaderResponseExternalHandler responseHandler,
                                       final StatusTransactionHandler statusTransactionHandler);

    /**
     * reconciliation and reconciliationNotCloseDay have the same handler signature and differ only
     * by name at this level.
     */
    void reconciliation(final CardReaderResponseExternalHandler externalHandler);

    void reconciliationNotCloseDay(final CardReaderResponseExternalHandler externalHandler);

    void disconnect();

    void enterServiceMenu(CardReaderResponseExternalHandler aCardReaderResponseExternalHandler);

    void rebootTerminal(final StatusTransactionHandler statusTransactionHandler);

    /**
     * Parameter order is handler then data, as in reversalOperation, whereas writeKey and readCard
     * put the data first.
     */
    void calculateMac(final MacCalculationCallbackHandler handler, MacCalculationData data);
}
