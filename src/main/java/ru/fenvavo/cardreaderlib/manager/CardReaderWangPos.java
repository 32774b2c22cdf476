/*
 * Connects the library's CardReader flow to a WangPos terminal through WangPosCardController, and
 * receives the controller's results as ExternalWangposCallbackReceiver callbacks. Most requests go
 * to the controller only while statusConnect is true. Their handlers are first stored in
 * ReceiverHolder, and the matching result callback later fetches them from there. A transaction
 * starts in startCardReading. Card data then arrives through onEmvTransactionData or
 * onSwipedTransactionData and is gathered in transactionCardData for setParserData. After parsing,
 * the controller is asked to proceed with PIN settings, and encrypted hashes go to
 * onlineVerificationResult. The host's answer is stored and forwarded, and the completion, decline
 * and error callbacks close the transaction.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.WangPosCardController;
import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.PinCodeDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.dto.ReadCardData;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;
import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumWangPos;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosStopCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters.WangPosStopCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters.WangPosTransactionProceedCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataWangPos;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.EncryptedHashesContainerWangPosConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposButtonKeyboardConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposMessageButtonConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyWangPos;
import ru.fenvavo.cardreaderlib.readers.wangpos.ReceiverHolder;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class CardReaderWangPos extends CardReader implements ExternalWangposCallbackReceiver {

    /**
     * Case-insensitive regex that matches any text containing "wpos" anywhere; for example
     * "WPOS-3" and "my_wpos" both match.
     */
    public static final String vendorCheckPattern = "(?i).*wpos.*";

    /**
     * Created at declaration so it exists when the constructor calls init on it.
     */
    private WangPosCardController wangPosCardController = new WangPosCardController();

    /**
     * Holds one handler per kind of request; storing a new one replaces the old. The four key
     * writes share a single configuration slot, so a key result reaches whichever handler was
     * stored last.
     */
    private ReceiverHolder receiverHolder = new ReceiverHolder();

    /**
     * Last online verification answer. onTransactionDeclined reads it to choose between reversal
     * and no action, and completion, decline and both error callbacks clear it.
     */
    private VerificationComponents verificationComponents;
    /**
     * Created anew in startCardReading and filled by the card-data callbacks, so those callbacks
     * need a reading to have started first.
     */
    private TransactionCardData transactionCardData;

    private CardReaderWangPos(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // Registers this object as the receiver of every controller callback handled below.
        wangPosCardController.init(context, this);

        // The reader takes the PIN on the screen, which the pin pad methods and callbacks further
        // down drive.
        virtualPinPad = true;
        buildTlv = new BuildTlvWangPos();
        isSupportReversal = true;
    }

    public static CardReaderWangPos newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderWangPos(context, cardReaderConnectionHandler);
    }

    @Override
    public void connect() {
        super.connect();
        List<String> deviceList = new ArrayList<>();
        // A single fixed entry; picking it leads to selectedReader.
        deviceList.add("WangPos-3");
        viewDeviceOfList(deviceList);
    }

    @Override
    public void disconnect() {
        // Disconnection is reported only after the controller confirms it has stopped, through the
        // converted stop callback.
        wangPosCardController.stop(new WangPosStopCallbackHandlerConverter().forward(new WangPosStopCallbackHandler() {
            @Override
            public void onStopped() {
                CardReaderWangPos.this.onReaderDisconnected();
            }
        }));
    }

    @Override
    public void onConnectionProcessInterrupted() {

    }

    @Override
    public void selectedReader(String idDevice) {
        if (wangPosCardController != null) {
            // The connected state is reported later, when the controller calls onConnected.
            super.selectedReader(idDevice);
            wangPosCardController.connect();
        }
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardDataProgressHandler) {
        // Fresh objects per reading keep data from a previous card out of this transaction.
        cardData = new CardDataWangPos();
        transactionCardData = new TransactionCardData();
        // Carries the contact or contactless choice made by enable/disableContactLess into the
        // converted input.
        transactionComponents.setReaderTypeContact(readerTypeContact);
        InputTransactionData inputTransactionData = new ConverterTransactionComponentsWangPos().createTransactionComponents(transactionComponents);

        // When disconnected, the objects above are still reset, but no transaction starts and no
        // callback will follow.
        if (statusConnect) {
            cardData.setFallback(false);
            wangPosCardController.startTransaction(inputTransactionData);
        }
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Reset here and filled in onDeviceInformationReceived, so information must be requested
        // before that callback can succeed.
        readerInfo = new ReaderInfoWangPos();
        receiverHolder.setReaderInfoStatusTransactionHandler(readerInfoStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.getInformation();
        }
    }

    @Override
    public void writeAids(List<ApplicationId> contactList, List<ApplicationId> contactLessList, ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler statusTransactionHandler) {
        // When disconnected the handler is never called, neither success nor error.
        if (!statusConnect) {
            return;
        }
        receiverHolder.setStatusTransactionHandler(statusTransactionHandler);
        applicationIdComponents.setReaderTypeContact(readerTypeContact);

        ListValidator<ApplicationId> validator = ListValidator.wrap(new AidValidator());

        // Both lists must pass validation, but only the contactless list is converted and written,
        // tagged AppIdType.CONTACTLESS. The result arrives in onWriteApplicationIdentifiersResult.
        if (!validator.validate(contactList) || !validator.validate(contactLessList)) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }
        List<ApplicationIdentifierWangPos> applicationIdentifierWangPosList = new ConverterApplicationIdWangPos()
                .createApplicationIdList(contactLessList, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS);
        wangPosCardController.writeApplicationIdentifiers(applicationIdentifierWangPosList);
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        // Stored before validation so that a later onWritePublicKeyResult can reach it; a
        // validation failure reports directly instead.
        receiverHolder.setPublicKeyStatusTransactionHandler(configurationStatusTransactionHandler);
        if (!ListValidator.wrap(new PublicKeyValidator()).validate(publicKeys)) {
            configurationStatusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
            return;
        }
        List<PublicKeyWangPos> pkList = new ConverterPublicKeyWangPos().createPublicKeyList(publicKeys);
        wangPosCardController.writePublicKeys(pkList);
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Each supported key type maps to one controller write, with TMPK going to writeTmk. Any
        // other type throws IllegalArgumentException, and the handler is never called.
        switch (terminalKeyData.getTerminalKeyType()) {
            case TMPK:
                writeTmk(terminalKeyData.getKey(), terminalKeyData.getKcv(), configurationStatusTransactionHandler);
                break;
            case TPK:
                writeTpk(terminalKeyData.getKey(), terminalKeyData.getKcv(), configurationStatusTransactionHandler);
                break;
            case TAK:
                writeTak(terminalKeyData.getKey(), terminalKeyData.getKcv(), configurationStatusTransactionHandler);
                break;
            case TDK:
                writeTdk(terminalKeyData.getKey(), terminalKeyData.getKcv(), configurationStatusTransactionHandler);
                break;
            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    private void writeTdk(String key, String kcv, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // The handler is stored even when disconnected, in which case no write is sent and no
        // result arrives.
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTdk(key, kcv);
        }
    }

    private void writeTak(String key, String kcv, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTak(key, kcv);
        }
    }

    private void writeTpk(String key, String kcv, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTpk(key, kcv);
        }
    }

    private void writeTmk(String key, String kcv, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTmk(key, kcv);
        }
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            // Changes only the field read by the next startCardReading; the device itself is not
            // contacted.
            readerTypeContact = ReaderTypeContact.CONTACT_LESS;
            statusTransactionHandler.success();
        }
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            readerTypeContact = ReaderTypeContact.CONTACT;
            statusTransactionHandler.success();
        }
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            if (!statusConnect) {
                return true;
            }
            // The pin pad is used only when settings exist, demand online PIN and the card is not
            // contactless EMV. For example, a CONTACT_EMV card with isRequiredOnlinePin true gives
            // true; a CONTACTLESS_EMV card, or null settings, gives false.
            boolean enterPinViaPinPad = parserComponents.getSettingsSection() != null
                    && parserComponents.getSettingsSection().isRequiredOnlinePin()
                    && cardData.getCardType() != CardTransType.CONTACTLESS_EMV;

            // PIN bypass is allowed only when a settings section is present and permits it.
            PinCodeDto pinCodeDto = new PinCodeDto.Builder()
                    .pan(parserComponents.getCardData().getCardNumber())
                    .pinByPass(parserComponents.getSettingsSection() != null
                            && parserComponents.getSettingsSection().isPinByPassIsAllowed())
                    .build();
            // The controller answers through onTransactionProceed or onVerificationOnline; the
            // method returns true in every case.
            wangPosCardController.proceedTransaction(enterPinViaPinPad, pinCodeDto);
        }

        return true;
    }

    public void onTransactionProceed(EncryptedHashesContainer encryptedHashesContainer, TransactionProceedCallbackHandler transactionProceedCallbackHandler) {
        // The converted handler is kept so that setOnlineVerificationResult can later send the
        // host answer back to the controller.
        receiverHolder.setTransactionProceedCallbackHandler(new WangPosTransactionProceedCallbackHandlerConverter().backward(transactionProceedCallbackHandler));
        transactionCardData.setEncryptedHashesContainer(new EncryptedHashesContainerWangPosConverter().convert(encryptedHashesContainer));
        // The hashes are stored on the shared transaction data before it goes to online
        // verification.
        onlineVerificationResult(transactionCardData, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // Kept even when disconnected, so a later decline can still look at the host answer.
        this.verificationComponents = verificationComponents;
        if (statusConnect) {
            // The reply uses the handler stored by onTransactionProceed; onVerificationOnline
            // stores none.
            receiverHolder.getTransactionProceedCallbackHandler().onGetOnlineVerificationData(new ConverterVerificationComponentsWangPos().createPaymentComponents(verificationComponents, null));
        }
    }

    @Override
    public void completeTransaction(boolean b, final WaitReaderHandler waitReaderHandler) {
        // The waiting caller continues only once the controller confirms it has stopped.
        wangPosCardController.stop(new WangPosStopCallbackHandlerConverter().forward(new WangPosStopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }
        }));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {
        if (statusConnect) {
            wangPosCardController.addPinPadButtons(new WangposButtonKeyboardConverter().create(buttonKeyboardData));
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        if (statusConnect) {
            wangPosCardController.addPinpadClickListener(activity);
        }
    }

    @Override
    public void onWritePublicKeyResult(OperationStatus operationStatus, String reason) {
        // While disconnected the result is dropped and the stored handler is not called.
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getPublicKeyStatusTransactionHandler().success();
            } else {
                // The reader's reason text is attached to the shared error constant before it is
                // reported.
                ErrorEnumInterface error = AllReaderError.PUBLIC_KEY_LOADING;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getPublicKeyStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTdkResult(OperationStatus operationStatus, String reason) {
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                // TDK and TAK failures both report MKSK_KEY_FAILURE, TPK failures report
                // TPK_ACCESS, and TMK failures report UNKNOWN.
                ErrorEnumInterface error = AllReaderError.MKSK_KEY_FAILURE;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTakResult(OperationStatus operationStatus, String reason) {
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.MKSK_KEY_FAILURE;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTpkResult(OperationStatus operationStatus, String reason) {
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.TPK_ACCESS;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTmkResult(OperationStatus operationStatus, String reason) {
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.UNKNOWN;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteApplicationIdentifiersResult(OperationStatus operationStatus, String reason) {
        if (statusConnect) {
            if (operationStatus == OperationStatus.SUCCESS) {
                // Reaches the handler stored by writeAids.
                receiverHolder.getStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.AIDS_LOADING;
                error.setOtherErrorReaderDescription(reason);
                receiverHolder.getStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onConnected() {
        onReaderConnected();
    }

    @Override
    public void onConnectionError(String errorMessage) {
        // A connection error is reported the same way as a disconnect; the message is not passed
        // on.
        onReaderDisconnected();
    }

    @Override
    public void onDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onDeviceInformationReceived(InformationResultData informationResultData) {
        // Relies on readerInfo having been replaced in getCardReaderInformation.
        readerInfo.createSerialNumber(informationResultData);
        receiverHolder.getReaderInfoStatusTransactionHandler().success(readerInfo);
    }

    //Contact reading case for WangPos
    @Override
    public void onEmvTransactionData(String tlv, String pinBlock, boolean isNoPinProceed) {
        if (statusConnect) {
            try {
                // Normalises the TLV by parsing it with unique tags and rebuilding it; on any
                // failure the original string is kept.
                tlv = TagUtils.buildTLV(TagUtils.parseWithUniqueTags(tlv));
            } catch (Exception e) {
                e.printStackTrace();
            }
            transactionCardData.setTlv(tlv);
            transactionCardData.setPinBlock(pinBlock);
            transactionCardData.setPinByPass(isNoPinProceed);
            // The PIN block and the bypass flag come from the reader, because contact EMV takes
            // the PIN during the card session.
            transactionCardData.setCardType(CardTransType.CONTACT_EMV);

            setParserData(transactionCardData);
        }
    }

    //Mag reading for WangPos
    @Override
    public void onSwipedTransactionData(ReadCardData value) {
        if (statusConnect) {
            // A swipe carries no PIN data, so any values left from an earlier callback are
            // cleared. The track is kept encrypted, together with its KSN.
            transactionCardData.setPinBlock(null);
            transactionCardData.setPinByPass(false);
            transactionCardData.setKsn(value.getKsn());
            transactionCardData.setTrack(value.getEncryptedTrackData());
            transactionCardData.setCardType(CardTransType.MAGNETIC_STRIPE);

            setParserData(transactionCardData);
        }
    }

    //Online verification request from the reader
    @Override
    public void onVerificationOnline(EncryptedHashesContainer encryptedHashesContainer, String pinBlock, boolean isNoPinProceed) {
        // Unlike the card-data callbacks, this runs without checking statusConnect, and
        // isNoPinProceed is not stored.
        transactionCardData.setPinBlock(pinBlock);
        transactionCardData.setEncryptedHashesContainer(new EncryptedHashesContainerWangPosConverter().convert(encryptedHashesContainer));
        onlineVerificationResult(transactionCardData, true);
    }

    @Override
    public void onTransactionCompleted() {
        // Cleared so that a later decline in another transaction cannot read this answer.
        verificationComponents = null;
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(this.state)
                .completeAction(CompleteAction.NO_REQUIRES)
                .build();
        completeTransactionData(completionTransactionData);
    }

    @Override
    public void onTransactionDeclined() {
        // Without an online verification result the card declined offline, so nothing more is
        // needed; otherwise the result is read before being cleared.
        if (verificationComponents == null) {
            declineTransactionData(new CompletionTransactionData.Builder(this.state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
            return;
        }
        // Read before clearing. When the host answered COMPLETE but the transaction still
        // declined, a reversal is required; any other answer needs nothing.
        HostAnswerResult hostAnswerResult = verificationComponents.getHostAnswerResult();
        verificationComponents = null;
        switch (hostAnswerResult) {
            case COMPLETE:
                CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(this.state)
                        .completeAction(CompleteAction.REVERSAL_REQUIRED)
                        .build();

                declineTransactionData(completionTransactionData);
                break;
            default:
                completionTransactionData = new CompletionTransactionData.Builder(this.state)
                        .completeAction(CompleteAction.NO_REQUIRES)
                        .build();

                declineTransactionData(completionTransactionData);
        }
    }

    @Override
    public void onTransactionResultError(ErrorData errorData) {
        verificationComponents = null;
        // The raw WangPos error is passed as is, whereas onTransactionExecutionError converts it
        // to an AllReaderError and adds the description.
        cardDataStatusTransactionHandler.error(ErrorEnumWangPos.getByCode(errorData.getErrorCode()));
    }

    @Override
    public void onCreatePinPadButtons() {
        // PIN pad callbacks from the controller are forwarded unchanged, apart from conversion of
        // the message DTO, to the inherited pinCodeResponseHandler.
        pinCodeResponseHandler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonDto messageButtonDto) {
        pinCodeResponseHandler.onShowPinPadKeyBoard(new WangposMessageButtonConverter().create(messageButtonDto));
    }

    @Override
    public void onUpdateElementPin(int positionButton) {
        pinCodeResponseHandler.onUpdateElementPin(positionButton);
    }

    @Override
    public void onCloseKeyboard() {
        pinCodeResponseHandler.onCloseKeyboard();
    }

    @Override
    public void onActivityUpdateUiThread() {
        pinCodeResponseHandler.onActivityUpdateUiThread();
    }

    @Override
    public void onTransactionExecutionError(ErrorData errorData) {
        verificationComponents = null;

        ErrorEnumInterface error = ErrorEnumWangPos.getByCode(errorData.getErrorCode()).convertToAllReaderError();
        // The description is attached only when present, so a missing one keeps whatever the error
        // already carries.
        if (errorData.getErrorDescription() != null) {
            error.setOtherErrorReaderDescription(errorData.getErrorDescription());
        }
        cardDataStatusTransactionHandler.error(error);
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types, the same set the test reader reports.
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
