/*
 * Runs one card payment from start to finish. A full host reader has its terminal IDs read and the
 * transaction registered. Other readers first ask the server for operation access, may update
 * firmware, then configure the reader. Approved or declined results from the reader end with a
 * completion or error on the handler, and a status that needs the last operation result is
 * recovered from the reader and then registered. The handler, transactionDto, transactionData and
 * the last executed request are shared by every step, and each hardware or network component
 * receives this strategy so its result can call back in.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderBaseFirmwareManager;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationManager;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderUpdateFirmwareManager;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfo;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.LoadingBaseFirmwareComponent;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.conversion.AdditionalDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.ButtonKeyboardConverter;
import ru.fenvavo.mpos.service.transactions.conversion.OperationTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.transactions.dto.ParserDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionConfigurationComponent;
import ru.fenvavo.mpos.service.transactions.execution.LastTransactionInfoComponenet;
import ru.fenvavo.mpos.service.transactions.execution.PinCodeCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.UpdateFirmwareComponent;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardBaseTrasactionRequestExecutionStrategyImpl;
import ru.fenvavo.mpos.service.transactions.execution.online.LastOperationStatusRequestExecutionStartegy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionAndUpdateFirmwareExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ParserResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.access.GetOperationAccessRequest;
import ru.fenvavo.mpos.service.transactions.network.access.GetOperationAccessRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.access.GetOperationAccessResponse;
import ru.fenvavo.mpos.service.transactions.network.parser.ParserRequest;
import ru.fenvavo.mpos.service.transactions.network.parser.ParserRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.parser.ParserResponse;

import timber.log.Timber;

/**
 * Subclasses change behaviour through the protected hooks isAlwaysSign, isSendFinalRequestAllowed,
 * needFinalRequest and wasTransactionReversedWithCardReader, which all return false here, and
 * through sendFinalRequest, which does nothing here.
 */
public abstract class AbstractCardTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>
        implements CardTransactionAndUpdateFirmwareExecutionStrategy<CardTransactionInternalHandler>, CardTransactionCompletionCallbackHandler {

    /**
     * Reader used by every hardware step and passed into each manager and component created below.
     */
    protected final CardReaderConv cardReader;

    /**
     * Mutable request and result data: callbacks write card, host and TID values into it, and the
     * access and parser requests read from it.
     */
    protected final TransactionDto transactionDto;

    /**
     * Shared with the register callback handler and with every component, so state changes made
     * through it are seen by all of them.
     */
    protected final TransactionData transactionData;

    /**
     * One instance serves both the register and the last-operation-status requests; its strategy
     * and handler are set again before each use.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    /**
     * Replaced with a new manager on each getTID call.
     */
    private CardReaderTIDManager tidRequestManager;

    /**
     * Replaced with a new reader query on each getLastTransactionInfo call.
     */
    private CardReaderLastTransactionInfo lastTransactionInfo;

    /**
     * Null until startUpdate runs; getOperationAccess passes the current value, which may still be
     * null, to its response handler.
     */
    private CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager;

    public AbstractCardTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                    CardReaderConv cardReader,
                                                    TransactionDto transactionDto,
                                                    TransactionData transactionData,
                                                    LocationListenerImpl locationListener,
                                                    OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                    ConfirmRequestExecutionStrategy<CardTransactionInternalHandler, ConfirmDto> confirmRequestExecutionStrategy) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // Built on the same transactionData, so registration results land in the object this
        // strategy also reports.
        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
        // Only this concrete online strategy gets a back-reference; any other implementation is
        // used without a link to this object.
        if (onlineRequestExecutionStrategy instanceof CardBaseTrasactionRequestExecutionStrategyImpl) {
            ((CardBaseTrasactionRequestExecutionStrategyImpl) onlineRequestExecutionStrategy).setAbstractCardTransactionExecutionStrategy(this);
        }
    }

    @Override
    public void startTransaction(CardTransactionInternalHandler handler) {
        // Set before either path branches, so getLastExecutedRequest reports REGISTER from the
        // very start of the transaction.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // A null argument keeps the handler already stored, so a restart can pass null and still
        // report to the earlier handler.
        if (handler != null) {
            this.handler = handler;
        }
        // Only a host reader that is not half-host skips the server access request. It has no
        // reader configuration step, so configuration is reported complete at once. Half-host and
        // non-host readers go through getOperationAccess.
        if (cardReader.isHostReader() && !cardReader.isHalfHostReader()) {
            if (this.handler != null) {
                this.handler.onConfigurationCompleted();
            }
            startTransactionWithHostReader();
        } else {
            getOperationAccess();
        }
    }

    @Override
    public void abortTransaction(String message, String errorCode) {
        // NEED_LAST_OPERATION_STATUS does not abort. It reads the reader's last transaction, and
        // completeLastTransactionInfo, sendLastOperationStatus and onResultLastOperatonRequest
        // then continue to a normal registration. Every other code aborts through the parent.
        ResultCode code = ResultCode.fromStringCode(errorCode);
        if (code == ResultCode.NEED_LAST_OPERATION_STATUS) {
            getLastTransactionInfo();
        } else {
            super.abortTransaction(message, errorCode);
        }
    }

    @Override
    public void onTransactionCompletedWithApprovedStatus(CompletionTransactionDataConv completionTransactionData) {
        // The confirming state is set before any branch. A final request needs the global flag,
        // isSendFinalRequestAllowed and needFinalRequest all to be true; with the defaults here
        // the approved path always goes to completeApprovedTransaction.
        transactionData.cardReaderConfirming();
        if (CustomConfigurationHolder.getInstance().isNeedFinalRequest() && isSendFinalRequestAllowed()) {
            if (needFinalRequest()) {
                sendFinalRequest(completionTransactionData);
            } else {
                completeApprovedTransaction();
            }
        } else {
            completeApprovedTransaction();
        }
    }

    @Override
    public void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionData) {
        transactionData.cardReaderDeclining();
        completeDeclinedTransaction(completionTransactionData);
    }

    /**
     * Signature is requested when a subclass forces it or when the verification type is signature.
     * The data and completion callbacks follow only when wasTransactionReversedWithCardReader
     * returns true, which it does not by default.
     */
    protected void completeApprovedTransaction() {
        handler.onUserInformationRequested(isAlwaysSign() || transactionDto.getVerificationType().isSign(), false);
        if (wasTransactionReversedWithCardReader()) {
            Timber.d("Calling completeApprovedTransaction");
            handler.onTransactionDataReceived(transactionData);
            handler.onTransactionCompleted();
        }
    }

    protected boolean wasTransactionReversedWithCardReader() {
        return false;
    }

    protected void completeDeclinedTransaction(CompletionTransactionDataConv completionTransactionData) {
        // The error type comes from the reader's completion action, and that choice can also set
        // the auto-reversal flag on transactionDto.
        AllError error = handleCompletionErrorAndGetErrorType(completionTransactionData);
        error.setHostResultCode(transactionDto.getResultCodeHost());
        error.setHostDescription(transactionDto.getDescriptionResultCodeHost());
        error.setServerCode(transactionDto.getResultCode());
        error.setServerDescription(transactionDto.getDescriptionResultCode());

        // Host and server codes must be copied onto the error before this clears them; in the
        // other order the error would carry the cleared values.
        transactionDto.clearDataResultAndDescription();
        transactionData.cardReaderDeclining();
        // The error data carries the shared transactionData, so the handler sees the declining
        // state set just above.
        handler.onError(error, new TransactionErrorData(transactionData, null));
    }

    @Override
    public void completeLastTransactionInfo(TransactionCompletionDataConv transactionCompletionDataConv) {
        // Null info from the reader skips the copy but still sends the status request, which then
        // works only with the values already in transactionDto.
        if (transactionCompletionDataConv != null) {
            transactionDto.setCardExpiryDate(transactionCompletionDataConv.getCardExpiryDate());
            transactionDto.setResultCodeHost(transactionCompletionDataConv.getHostResultCode());
            transactionDto.setRrn(transactionCompletionDataConv.getRrn());
            transactionDto.setCardNumber(transactionCompletionDataConv.getMaskedCardNumber());
            transactionDto.setCardPaymentSystemType(transactionCompletionDataConv.getPaymentSystemName());
            transactionData.setAuthorizationCode(transactionCompletionDataConv.getAuthorizationCode());
            transactionData.setTerminalId(transactionCompletionDataConv.getTerminalNumber());
            transactionData.setTerminalReceipt(transactionCompletionDataConv.getReceipt());
            transactionDto.setCardHolderName(transactionCompletionDataConv.getCardHolderName());
        }
        // Continues the recovery chain: the status result arrives in onResultLastOperatonRequest,
        // which goes on to registration.
        sendLastOperationStatus();
    }

    @Override
    public void completeWithTID(TerminalIdResultConvData terminalIdResultData) {
        // A TID list replaces the stored one only when it is non-null and has at least one entry.
        // A list of two IDs is stored; null or an empty list leaves the existing array untouched.
        if (terminalIdResultData != null && terminalIdResultData.getTerminalIdDataList() != null && terminalIdResultData.getTerminalIdDataList().size() > 0) {
            transactionDto.setTIDArray(terminalIdResultData.getTerminalIdDataList());
        }
        // Location tracking starts here, and registerTransaction stops it again before the request
        // goes out.
        locationListener.init();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // The handler is set again before each request because startTransaction may have replaced
        // it since the last one.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(handler);
        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendLastOperationStatus() {
        // Recording LAST_OPERATION_STATUS replaces the earlier REGISTER mark. A new status request
        // object is made on each call, and it receives this strategy as its callback target.
        setLastExecutedRequest(TransactionRequest.LAST_OPERATION_STATUS);
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(handler);
        (new LastOperationStatusRequestExecutionStartegy(transactionDto, transactionData, this))
                .createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void onResultLastOperatonRequest(TransactionOutputData transactionOutputData) {
        // Continues to registration with no TID data, so the TID array read earlier, if any, stays
        // in transactionDto.
        completeWithTID(null);
    }
    public void getTID() {
        // The TID component receives the current handler and this strategy; completeWithTID is the
        // override that takes its result type.
        tidRequestManager = new CardReaderTIDManager(cardReader, new TIDComponent(cardReader, handler, this));
        tidRequestManager.request();
    }

    public void getLastTransactionInfo() {
        // Receives this strategy so that completeLastTransactionInfo, whose parameter type matches
        // this query's result, can take the reader's answer.
        lastTransactionInfo = new CardReaderLastTransactionInfo(cardReader, new LastTransactionInfoComponenet(cardReader, handler, this));
        lastTransactionInfo.request();
    }

    public void startTransactionWithHostReader() {
        // The host reader path starts with reading terminal IDs; registration follows in
        // completeWithTID.
        getTID();
    }

    @Override
    public void getOperationAccess() {
        // The transaction type is turned into the server's operation type by
        // OperationTypeConverter. All other fields come straight from transactionDto.
        GetOperationAccessDto dto = (new GetOperationAccessDto.Builder())
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .operationType((new OperationTypeConverter()).convert(transactionDto.getTransactionType()))
                .cardReaderType(transactionDto.getCardReaderType())
                .sn(transactionDto.getSerialNumber())
                .key(transactionDto.getKeySerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .macData(transactionDto.getMacDataContainer())
                .build();
        // The response handler gets the firmware update manager field, which is null unless
        // startUpdate has already run.
        GetOperationAccessResponseHandlerImpl getOperationAccessResponseHandler = new GetOperationAccessResponseHandlerImpl(cardReader, transactionDto, transactionData, handler, this, cardReaderUpdateFirmwareManager);
        RetrofitNetworkManager.getInstance()
                .executePostRequest(new GetOperationAccessRequest(dto), GetOperationAccessResponse.class, new GetOperationAccessRequestNetworkCallbackReceiver(getOperationAccessResponseHandler));
    }

    @Override
    public void parseCardReaderData(CardReaderConv cardReader, CardDataConv cardData, TransactionDto transactionDto, CardTransactionInternalHandler handler) {
        // Reads the transactionDto parameter, not the field. The card method comes from the card
        // data's type code and the reader type from the DTO's reader type code.
        ParserDto dto = (new ParserDto.Builder())
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .serialNumber(transactionDto.getSerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .cardMethod(cardData.getCardType().getCode())
                .readerType(transactionDto.getCardReaderType().getCode())
                .readerError(transactionDto.getReaderError())
                .build();
        // The response handler mixes sources: the reader, DTO and handler come from the
        // parameters, and transactionData comes from the field.
        ParserResponseHandlerImpl parserResponseHandler = new ParserResponseHandlerImpl(cardReader, cardData, transactionDto, transactionData, handler);
        RetrofitNetworkManager.getInstance().executePostRequest(new ParserRequest(dto), ParserResponse.class, new ParserRequestNetworkCallbackReceiver(parserResponseHandler));
    }

    @Override
    public void sendOnline() {
        // Location updates stop before the online request, and the handler is told before the
        // request is made.
        locationListener.tearDown();
        handler.onSendOnlineRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void sendStatusRequest() {
        handler.onSendingStatusRequest();
        // Recorded as STATUS so that tryToRepeatExecuteLastRequest can resend this same request.
        setLastExecutedRequest(TransactionRequest.STATUS);
        onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(new TransactionStatusInternalCallbackHandler(this, handler, transactionDto));
    }

    @Override
    public void sendStatusError() {
        // Same status request, but with no callback handler, no handler notification and no change
        // to the last executed request.
        onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(null);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        locationListener.tearDown();
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void completeTransaction() {
        // Parent completion runs only inside the forced-disconnect callback, so the reader is
        // disconnected before the transaction is marked complete.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                AbstractCardTransactionExecutionStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // The parent retry runs first. This class then resends only STATUS and REVERSAL_OF_LAST,
        // the latter as a full reversal; every other value is left to the parent.
        super.tryToRepeatExecuteLastRequest();
        switch (getLastExecutedRequest()) {
            case STATUS:
                sendStatusRequest();
                break;
            case REVERSAL_OF_LAST:
                sendTransactionReversalRequest(RevertMode.FULL);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateBaseFirmwareThenStartTransaction() {
        CardReaderBaseFirmwareManager cardReaderBaseFirmwareManager = new CardReaderBaseFirmwareManager();
        // The component receives this strategy so the flow can go on once the base firmware is
        // loaded.
        cardReaderBaseFirmwareManager.update(cardReader, new LoadingBaseFirmwareComponent(cardReader, handler, this));
    }

    @Override
    public void startTransaction(boolean isNeedContinueUpdate) {
        // An update starts only when a different firmware is available, is marked critical, and
        // the firmware holder is loading configuration. The UPDATE_REQUIRED status is saved before
        // the update begins.
        if (isUpdateNeeded() && CurrentFirmwareHolder.getInstance().isLoadingConfiguration()) {
            ConfigurationHolder.getInstance().getConfigurationDB().setUpdateStatus(UpdateFirmwareStatus.UPDATE_REQUIRED);
            ConfigurationHolder.getInstance().saveConfigurationDB();
            startUpdate();
        } else {
            startTransactionWithCardReader();
        }
    }

    @Override
    public void startTransactionWithCardReader() {
        // Both reader callback handlers are built for this run and handed to the configuration
        // component. The configuration data itself comes from transactionDto.
        CardTransactionCardReaderCallbackHandler cardTransactionCardReaderCallbackHandler = new CardTransactionCardReaderCallbackHandler(this, handler, transactionDto, cardReader, transactionData, this);
        PinCodeCardReaderCallbackHandler pinCodeCardReaderCallbackHandler = new PinCodeCardReaderCallbackHandler(handler);
        CardReaderConfigurationManager cardReaderConfigurationManager = new CardReaderConfigurationManager();
        cardReaderConfigurationManager.configure(cardReader,
                transactionDto.getConfigurationData(),
                new CardTransactionConfigurationComponent(transactionDto,
                        transactionData,
                        cardReader,
                        handler,
                        cardTransactionCardReaderCallbackHandler,
                        pinCodeCardReaderCallbackHandler));
    }

    @Override
    public void startUpdate() {
        // Stored in the field before the update runs so later access requests can hand it to their
        // response handler.
        cardReaderUpdateFirmwareManager = new CardReaderUpdateFirmwareManager(cardReader, new UpdateFirmwareComponent(cardReader, handler, this));
        handler.onUpdateStarted();
        cardReaderUpdateFirmwareManager.update();
    }

    private boolean isUpdateNeeded() {
        // Both conditions are needed: a different version alone, without the critical flag on the
        // reader type, does not force an update.
        return isDifferentFirmwareAvailable() && ConfigurationHolder.getInstance()
                .getReaderTypeDb()
                .getIsFirmwareCritical();
    }

    private boolean isDifferentFirmwareAvailable() {
        // Compares the firmware version stored in the configuration with the reader type's version
        // using StringUtils.isStringPresentAndDistinct.
        return StringUtils.isStringPresentAndDistinct(ConfigurationHolder.getInstance()
                        .getConfigurationDB()
                        .getFirmwareVersion(),
                ConfigurationHolder.getInstance()
                        .getReaderTypeDb()
                        .getFirmwareVersion());
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        // The keyboard DTO is converted to the reader's button format before being passed on.
        cardReader.addPinPadButtons((new ButtonKeyboardConverter()).convert(buttonKeyboardDto));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        cardReader.addPinpadClickListener(activity);
    }

    @Override
    public void setHostAddress(String host, String port) {
        cardReader.setHostAddress(host, port);
    }

    @Override
    public void setSkipCompleteTransaction(boolean skip) {
        // Stored on transactionData, where the rest of the flow can read it.
        transactionData.setSkipCompleteTransaction(skip);
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationIdConv) {
        cardReader.selectedApplicationIdentifier(applicationIdConv);
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData data) {
        // The virtual PIN keyboard data is converted before it reaches the reader.
        cardReader.addAdditionalData(new AdditionalDataConverter().convert(data));
    }

    /**
     * Does nothing here; the approved path can only reach it when a subclass enables both
     * final-request hooks.
     */
    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionData) {

    }

    protected boolean isAlwaysSign() {
        return false;
    }

    protected boolean isSendFinalRequestAllowed() {
        return false;
    }

    protected boolean needFinalRequest() {
        return false;
    }

    private AllError handleCompletionErrorAndGetErrorType(CompletionTransactionDataConv completionTransactionData) {
        // Each action maps to one error. REVERSAL_AND_CAPTURE_REQUIRED gives
        // DECLINE_REVERSAL_CAPTURE and REVERSAL_REQUIRED gives DECLINE_REVERSAL, and both also set
        // auto reversal. CAPTURE_REQUIRED gives DECLINE_CAPTURE without it, and any other action
        // gives DECLINE_NO_REQUIRES.
        switch (completionTransactionData.getCompleteAction()) {
            case REVERSAL_AND_CAPTURE_REQUIRED:
                transactionDto.setAutoReversal(true);
                return AllError.DECLINE_REVERSAL_CAPTURE;
            case REVERSAL_REQUIRED:
                transactionDto.setAutoReversal(true);
                return AllError.DECLINE_REVERSAL;
            case CAPTURE_REQUIRED:
                return AllError.DECLINE_CAPTURE;
            default:
                return AllError.DECLINE_NO_REQUIRES;
        }
    }
}
