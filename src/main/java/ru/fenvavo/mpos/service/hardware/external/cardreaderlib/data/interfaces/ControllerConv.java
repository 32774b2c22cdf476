/*
 * Declares the operations the app calls on a card reader: choosing a reader, reading cards,
 * configuring AIDs, keys and firmware, reconciliation and cryptographic helpers. Most methods
 * return nothing and report through the handler interfaces passed to them. Only
 * encryptByCustomSessionKey and checkKcv return an RxJava Single wrapping a Result of data or
 * ErrorEnumInterfaceConv. Interactive steps are answered with separate calls whose parameter types
 * match the callbacks: selectedApplicationIdentifier takes one ApplicationIdConv of the kind
 * listed in onRequiredApplicationSelection.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public interface ControllerConv {
    /**
     * The scanned code comes back as a plain string on the handler, and a failure as a message
     * string.
     */
    void scanBarCode(ScanBarCodeHandlerConv handler, ScanBarCodeScreenDataInput screenBarCodeData);

    boolean isTypeContactLess();

    TransactionTypeConv[] getSupportedTransactionTypes();
    /**
     * Takes a name string, the same type as the names delivered by onDeviceList and
     * viewDeviceOfList.
     */
    void selectedReader(String readerName);
    /**
     * Both the address and the port are passed as strings.
     */
    void setHostAddress(String ip, String port);

    /**
     * The handler has four outcomes: a terminal id result, an error with no detail, a typed error,
     * or unsupported.
     */
    void tidRequest(GetMerchantIdGroupHandlerConv handlerConv);

    /**
     * This overload takes no callback, so the caller gets no result; the overload with a response
     * handler reports the outcome.
     */
    void revertLastOperation();

    /* Reverse last transaction with result callback*/
    void revertLastOperation(CardReaderResponseExternalHandlerConv callback);

    void cancelOperation();

    /* Read card*/
    void readCard(
            TransactionComponentsConv transactionComponentsConv,
            CardReaderResponseExternalHandlerConv cardReaderResponseHandler,
            CardReaderProgressHandlerConv statusChangeHandler,
            CardDataStatusTransactionHandlerConv cardStatusTransactionHandler,
            PinCodeResponseHandlerConv pinResultHandler
    );

    /**
     * Uses the same handlers as readCard but takes no transaction components or PIN handler.
     * Common data goes to onReceiveCommonCardData, which does nothing unless the handler overrides
     * it.
     */
    void getCommonCardData(
            CardReaderResponseExternalHandlerConv cardReaderResponseHandler,
            CardReaderProgressHandlerConv statusChangeHandler,
            CardDataStatusTransactionHandlerConv cardStatusTransactionHandler
    );

    void addAdditionalData(AdditionalDataConv additionalDataConv);

    /**
     * Three overloads: no callback, a callback for forced disconnect or timeout, and a callback
     * plus a boxed timeout in milliseconds.
     */
    void disconnectWithOutCallBacks();

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallback);

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv forceDisconnectCallback, Integer timeOutMillis);

    /**
     * The wait handler has a single method, onOperationContinue, which carries no data.
     */
    void completeTransaction(boolean isComplete, WaitReaderHandlerConv handlerConv);

    /**
     * Both contactless toggles report through the same no-payload status handler.
     */
    void disableContactLess(StatusTransactionHandlerConv statusTransactionHandler);

    void enableContactLess(StatusTransactionHandlerConv statusTransactionHandler);

    void getCardReaderInformation(ReaderInfoStatusTransactionHandlerConv readerInfoStatusTransactionHandler);

    /**
     * Takes separate lists of AIDs to remove and AIDs to update, plus shared components, in one
     * call.
     */
    void writeAids(
            List<ApplicationIdConv> removeAidsList,
            List<ApplicationIdConv> updateAidsList,
            ApplicationIdComponentsConv applicationIdComponents,
            StatusTransactionHandlerConv statusTransactionHandler);

    /**
     * The configuration handler separates reader error enums from exception messages.
     */
    void writePublicKeys(List<PublicKeyConv> publicKeys, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandler);

    void installFirmWare(byte[] firmwareBytes, StatusTransactionHandlerConv statusTransactionHandler);
    /**
     * Reconciliation comes in two forms, closing the day or not, and both report to the same
     * response handler type.
     */
    void reconciliation(CardReaderResponseExternalHandlerConv responseHandlerConv); /* Close day*/
    void reconciliationNotCloseDay(CardReaderResponseExternalHandlerConv responseHandlerConv); /* Not close day*/
    void enterServiceMenu(CardReaderResponseExternalHandlerConv responseHandlerConv);

    /**
     * The only configuration call here that returns a boolean directly instead of using a
     * callback.
     */
    boolean setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponentsConv);

    void selectedApplicationIdentifier(ApplicationIdConv applicationId);

    void setOnlineVerificationResult(VerificationComponentsConv verificationComponentsConv);


    /**
     * Besides onMacCalculated, the handler inherits onError and unsupportedMethod through
     * FeatureCallbackConv.
     */
    void calculateMac(MacCalculationCallbackHandlerConv macCalculationCallbackHandler, MacCalculationDataConv macCalculationDataConv);
    void writeKey(KeyData keyData, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandler);

    /**
     * Takes an Activity, so it has to be called with a live screen for the PIN keyboard.
     */
    void addPinpadClickListener(Activity activity); /* added for pin keyboard*/
    void addPinPadButtons(ButtonKeyboardDataConv buttonDataConv);

    void getLastTransactionInformation(CardReaderResponseExternalHandlerConv responseHandlerConv);

    /**
     * The error side of the Result is an ErrorEnumInterfaceConv, as it is for checkKcv.
     */
    Single<Result<EncryptByCustomSessionKeyResultDataConv, ErrorEnumInterfaceConv>> encryptByCustomSessionKey(EncryptByCustomSessionKeyDataConv encryptByCustomSessionKeyData);

    Single<Result<CheckKcvResultDataConv, ErrorEnumInterfaceConv>> checkKcv(CheckKcvDataConv checkKcvData);
}
