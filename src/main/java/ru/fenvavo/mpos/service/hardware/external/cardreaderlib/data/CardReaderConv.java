/*
 * Implements ControllerConv as an adapter over a library CardReader, forwarding every call to that
 * one wrapped reader. Each method builds fresh converters that turn the app-side Conv data
 * objects, enums and callback handlers into library types, then calls the matching library method.
 * Results return in three ways: synchronous values converted back, callbacks through the wrapped
 * handlers, or RxJava Singles whose Result is mapped. The only state is the wrapped reader, which
 * CardReaderTransporter in the same package reads directly.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.AdditionalDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ButtonKeyboardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CheckKcvDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CheckKcvResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ConfigurationDataFileConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.EncryptByCustomSessionKeyDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.EncryptByCustomSessionKeyResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.KeyDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MacCalculationDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ParserComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ScanBarCodeScreenDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TransactionComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.VerificationComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.architecture.ResultConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TypeUploadFirmwareConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardDataStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderProgressHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderResponseExternalHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ConfigurationStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ForceDisconnectCallbackHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.GetMerchantIdGroupHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.MacCalculationCallbackHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.PinCodeResponseHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ReaderInfoStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ScanBarCodeHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.StatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.WaitReaderHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ControllerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.GetMerchantIdGroupHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class CardReaderConv implements ControllerConv {

    /**
     * Final, so the adapter always talks to the same reader. It is package-private so
     * CardReaderTransporter can take it straight out of an instance.
     */
    final CardReader cardReader;

    /**
     * Stores the given reader as is, with no checks.
     */
    public CardReaderConv(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    @Override
    public void selectedReader(String reader) {

    }

    /**
     * This shows the handler pattern used throughout. A new StatusTransactionHandlerConverter is
     * built for each call and turns the app-side handler into the library's callback type. The
     * reboot outcome therefore reaches the caller through that wrapped handler, not through a
     * return value.
     */
    public void rebootTerminal(StatusTransactionHandlerConv handler) {
        cardReader.rebootTerminal(new StatusTransactionHandlerConverter().convert(handler));
    }

    /**
     * This call is synchronous, and the library's returned bytes are passed back unchanged. The
     * data object goes through convert, while the upload type enum goes through forward of its
     * converter.
     */
    public byte[] createConfigurationFile(ConfigurationDataFileConv configurationDataFileConv, TypeUploadFirmwareConv typeUploadFirmwareConv) {
        return cardReader.createConfigurationFile(new ConfigurationDataFileConverter().convert(configurationDataFileConv), new TypeUploadFirmwareConverter().forward(typeUploadFirmwareConv));
    }

    /**
     * The firmware bytes are handed over without conversion; only the upload type and the handler
     * are translated. The type uses the same converter and direction as createConfigurationFile,
     * so both calls map a given TypeUploadFirmwareConv the same way.
     */
    public void updateConfigurationFirmware(byte[] firmware, TypeUploadFirmwareConv type, StatusTransactionHandlerConv handler) {
        cardReader.updateConfigurationFirmware(firmware, new TypeUploadFirmwareConverter().forward(type), new StatusTransactionHandlerConverter().convert(handler));
    }

    /**
     * This is one of three disconnect overloads, and it registers no handler from this side.
     */
    @Override
    public void disconnectWithOutCallBacks() {
        cardReader.disconnectWithOutCallBacks();
    }



    /**
     * The timeout is passed through as a boxed Integer. This layer does not convert it or supply a
     * default.
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv handler, Integer timeoutSeconds) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(handler), timeoutSeconds);
    }

    /**
     * Calls the library overload that takes a handler but no timeout.
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv handler) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(handler));
    }



    /**
     * Capability and status queries go straight to the library each time. Nothing is cached here,
     * so every call asks the reader again.
     */
    public boolean isHostReader() {
        return cardReader.isHostReader();
    }

    public boolean isHalfHostReader() {
        return cardReader.isHalfHostReader();
    }

    public boolean isSupportReversal() {
        return cardReader.isSupportReversal();
    }

    /**
     * The needWaitReader flag is passed through untouched. Only the handler is wrapped, so the
     * library's callbacks come back through it.
     */
    @Override
    public void completeTransaction(boolean needWaitReader, WaitReaderHandlerConv handler) {
        cardReader.completeTransaction(needWaitReader, new WaitReaderHandlerConverter().convert(handler));
    }

    public void completeSwipedTransaction() {
        cardReader.completeSwipedTransaction();
    }

    @Override
    public void installFirmWare(byte[] data, StatusTransactionHandlerConv handler) {
        cardReader.installFirmWare(data, new StatusTransactionHandlerConverter().convert(handler));
    }


    /**
     * Reconciliation shares CardReaderResponseExternalHandlerConverter with readCard,
     * getCommonCardData, the revert and the service menu. The same app-side handler type therefore
     * receives responses for all of them.
     */
    @Override
    public void reconciliationNotCloseDay(final CardReaderResponseExternalHandlerConv handler) {
        cardReader.reconciliationNotCloseDay(new CardReaderResponseExternalHandlerConverter().convert(handler));
    }

    @Override
    public void tidRequest(GetMerchantIdGroupHandlerConv handler) {
        cardReader.tidRequest(new GetMerchantIdGroupHandlerConverter().convert(handler));
    }

    /**
     * This overload registers no handler, so this side receives no callback for the revert.
     */
    @Override
    public void revertLastOperation() {
        cardReader.revertLastOperation();
    }

    @Override
    public void revertLastOperation(final CardReaderResponseExternalHandlerConv handler) {
        cardReader.revertLastOperation(new CardReaderResponseExternalHandlerConverter().convert(handler));
    }

    /**
     * Pushes the converted verification components into the library. No handler is passed and
     * nothing is returned.
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponentsConv verificationComponents) {
        cardReader.setOnlineVerificationResult(new VerificationComponentsConverter().convert(verificationComponents));
    }


    public boolean isConnected() {
        return cardReader.isConnected();
    }

    public boolean isPinPad() {
        return cardReader.isPinPad();
    }

    /**
     * Returns the library's boolean directly, after converting the parser components.
     */
    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponents) {
        return cardReader.setCardDataProcessResultWithAdditionalSettings(new ParserComponentsConverter().convert(parserComponents));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDataConv buttonKeyboardData) {
        cardReader.addPinPadButtons(new ButtonKeyboardDataConverter().convert(buttonKeyboardData));
    }

    /**
     * The Activity is a platform type that the library accepts as is, so it is passed without
     * conversion. The host address strings below are handled the same way.
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        cardReader.addPinpadClickListener(activity);
    }

    @Override
    public void addAdditionalData(AdditionalDataConv additionalData) {
        cardReader.addAdditionalData(new AdditionalDataConverter().convert(additionalData));
    }

    @Override
    public void setHostAddress(String firstHostAddress, String secondHostAddress) {
        cardReader.setHostAddress(firstHostAddress, secondHostAddress);
    }

    /**
     * Uses the backward direction of ApplicationIdentifierPartialConverter. writeAids, by
     * contrast, converts the same ApplicationIdConv type with ApplicationIdConverter.convert.
     */
    @Override
    public void selectedApplicationIdentifier(ApplicationIdConv id) {
        cardReader.selectedApplicationIdentifier(new ApplicationIdentifierPartialConverter().backward(id));
    }

    @Override
    public void reconciliation(final CardReaderResponseExternalHandlerConv handler) {
        cardReader.reconciliation(new CardReaderResponseExternalHandlerConverter().convert(handler));
    }

    /**
     * The transaction components and each of the four handlers get their own converter. They are
     * forwarded in the same order as the parameters.
     */
    @Override
    public void readCard(TransactionComponentsConv transactionComponentsConv, CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler, CardReaderProgressHandlerConv cardReaderProgressHandler, final CardDataStatusTransactionHandlerConv cardDataStatusTransactionHandler, final PinCodeResponseHandlerConv pinCodeResponseHandlerConv) {
        cardReader.readCard(new TransactionComponentsConverter().convert(transactionComponentsConv), new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler), new CardReaderProgressHandlerConverter().convert(cardReaderProgressHandler), new CardDataStatusTransactionHandlerConverter().convert(cardDataStatusTransactionHandler), new PinCodeResponseHandlerConverter().convert(pinCodeResponseHandlerConv));
    }

    /**
     * Uses the same three handler conversions as readCard. It takes no transaction components and
     * no PIN handler.
     */
    @Override
    public void getCommonCardData(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler, CardReaderProgressHandlerConv cardReaderProgressHandler, CardDataStatusTransactionHandlerConv cardDataStatusTransactionHandler) {
        cardReader.getCommonCardData(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler), new CardReaderProgressHandlerConverter().convert(cardReaderProgressHandler), new CardDataStatusTransactionHandlerConverter().convert(cardDataStatusTransactionHandler));
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandlerConv readerInfoStatusTransactionHandler) {
        cardReader.getCardReaderInformation(new ReaderInfoStatusTransactionHandlerConverter().convert(readerInfoStatusTransactionHandler));
    }

    /**
     * Each list gets its own ListConverter around a new ApplicationIdConverter, so primary and
     * secondary are converted independently before the single library call.
     */
    @Override
    public void writeAids(List<ApplicationIdConv> primary, List<ApplicationIdConv> secondary, ApplicationIdComponentsConv applicationIdComponents, StatusTransactionHandlerConv statusTransactionHandler) {
        cardReader.writeAids(
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(primary),
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(secondary),
                new ApplicationIdComponentsConverter().convert(applicationIdComponents),
                new StatusTransactionHandlerConverter().convert(statusTransactionHandler));
    }

    /**
     * Enable and disable use the same status-handler wrapping. isTypeContactLess below is a plain
     * synchronous query.
     */
    @Override
    public void enableContactLess(StatusTransactionHandlerConv handler) {
        cardReader.enableContactLess(new StatusTransactionHandlerConverter().convert(handler));
    }


    @Override
    public void disableContactLess(StatusTransactionHandlerConv handler) {
        cardReader.disableContactLess(new StatusTransactionHandlerConverter().convert(handler));
    }

    @Override
    public boolean isTypeContactLess() {
        return cardReader.isTypeContactLess();
    }


    @Override
    public void enterServiceMenu(CardReaderResponseExternalHandlerConv handler) {
        cardReader.enterServiceMenu(new CardReaderResponseExternalHandlerConverter().convert(handler));
    }

    /**
     * KeyData comes from the configuration package rather than being a Conv type, and
     * KeyDataConverter.forward translates it. The handler uses the configuration-status converter
     * that writePublicKeys also uses.
     */
    @Override
    public void writeKey(KeyData keyData, ConfigurationStatusTransactionHandlerConv handler) {
        cardReader.writeKey(new KeyDataConverter().forward(keyData), new ConfigurationStatusTransactionHandlerConverter().convert(handler));
    }

    /**
     * Converts the public key list through ListConverter around PublicKeyConverter before the
     * call.
     */
    @Override
    public void writePublicKeys(List<PublicKeyConv> publicKeys, ConfigurationStatusTransactionHandlerConv handler) {
        cardReader.writePublicKeys(
                ListConverter.wrap(new PublicKeyConverter()).convertAll(publicKeys),
                new ConfigurationStatusTransactionHandlerConverter().convert(handler));
    }

    /**
     * This is a synchronous read. The library's reader info is turned back into ReaderInfoConv
     * through the converter's backward direction.
     */
    public ReaderInfoConv getReaderInfo() {
        return new ReaderInfoConverter().backward(cardReader.getReaderInfo());
    }

    @Override
    public void getLastTransactionInformation(CardReaderResponseExternalHandlerConv cardReaderResponseExternalHandler) {
        // TODO: Check if callback should be last param of interface method
        cardReader.getLastTransactionInformation(new CardReaderResponseExternalHandlerConverter().convert(cardReaderResponseExternalHandler), null);
    }

    @Override
    public void cancelOperation() {
        cardReader.cancelOperation();
    }


    /**
     * Uses the java9 stream backport and maps each library enum with a new
     * TransactionTypeConverter.backward. The array keeps the library's order and length; for
     * example, three supported types give a three-element array.
     */
    @Override
    public TransactionTypeConv[] getSupportedTransactionTypes() {
        return Stream.of(cardReader.getSupportedTransactionTypes()).map(t -> new TransactionTypeConverter().backward(t)).toArray(TransactionTypeConv[]::new);
    }

    /**
     * The screen data input is a dynamic-objects type, not a Conv class, and
     * ScanBarCodeScreenDataConverter converts it.
     */
    @Override
    public void scanBarCode(ScanBarCodeHandlerConv handler, ScanBarCodeScreenDataInput screenDataInput) {
        cardReader.scanBarCode(new ScanBarCodeHandlerConverter().convert(handler), new ScanBarCodeScreenDataConverter().convert(screenDataInput));
    }

    @Override
    public void calculateMac(MacCalculationCallbackHandlerConv macCalculationCallback, MacCalculationDataConv macCalculationData) {
        cardReader.calculateMac(new MacCalculationCallbackHandlerConverter().convert(macCalculationCallback), new MacCalculationDataConverter().convert(macCalculationData));
    }

    /**
     * The library Single is mapped rather than awaited, so nothing is converted until it emits. On
     * emission, ResultConverter translates the success side with
     * EncryptByCustomSessionKeyResultDataConverter and the error side with
     * ErrorEnumInterfaceConverter.
     */
    @Override
    public Single<Result<EncryptByCustomSessionKeyResultDataConv, ErrorEnumInterfaceConv>> encryptByCustomSessionKey(EncryptByCustomSessionKeyDataConv data) {
        return cardReader.encryptByCustomSessionKey(new EncryptByCustomSessionKeyDataConverter().convert(data)).map(new ResultConverter<>(new EncryptByCustomSessionKeyResultDataConverter(), new ErrorEnumInterfaceConverter())::convert);
    }

    /**
     * Maps the Single the same way as encryptByCustomSessionKey, with the KCV result converter on
     * the success side.
     */
    @Override
    public Single<Result<CheckKcvResultDataConv, ErrorEnumInterfaceConv>> checkKcv(CheckKcvDataConv checkKcvData) {
        return cardReader.checkKcv(new CheckKcvDataConverter().convert(checkKcvData)).map(new ResultConverter<>(new CheckKcvResultDataConverter(), new ErrorEnumInterfaceConverter())::convert);
    }
}
