/*
 * Runs a standalone reconciliation: it reads the terminal IDs from the card reader, registers the
 * reconciliation with the host, runs the reader's reconciliation and confirms the result. Each
 * step starts from a callback of the one before it, and TIDComponent,
 * LastTransactionInfoComponenet and the register callback handler all receive this strategy as
 * their target. An abort with NEED_LAST_OPERATION_STATUS is diverted: the strategy reads the
 * reader's last transaction, sends a last-operation-status request and then registers again.
 * setLastExecutedRequest records which request is in flight, and completeTransaction disconnects
 * the reader before the superclass finishes.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfo;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.LastTransactionInfoComponenet;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReconciliationStatusRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.LastOperationStatusRequestExecutionStartegy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReconciliationRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class ReconciliationTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<ReconciliationInternalHandler, ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>>
        implements CardTransactionExecutionStrategy<ReconciliationInternalHandler> {
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    /**
     * One instance serves the register request both on the normal path and on the retry after a
     * last-operation-status request. Its strategy and handler are set again before each use
     * because handler may change after construction.
     */
    private final ReconciliationRegisterInternalCallbackHandler reconciliationRegisterInternalCallbackHandler;
    private CardReaderTIDManager tidRequestManager;
    private CardReaderLastTransactionInfo lastTransactionInfo;

    public ReconciliationTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                      final CardReaderConv cardReader,
                                                      final TransactionDto transactionDto,
                                                      final TransactionData transactionData, LocationListenerImpl locationListener) {
        super(dynamicDataHolder, new ReconciliationRequestExecutionStrategy(transactionDto, transactionData),
                new ReconciliationStatusRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        reconciliationRegisterInternalCallbackHandler = new ReconciliationRegisterInternalCallbackHandler();
    }


    @Override
    public void startTransaction(final ReconciliationInternalHandler reconciliationInternalHandler) {
        // A null argument keeps any handler set earlier instead of clearing it.
        if (reconciliationInternalHandler != null) {
            this.handler = reconciliationInternalHandler;
        }

        getTID();
    }

    @Override
    public void startTransaction(final boolean isManual) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void startUpdate() {
        //do nothing
    }

    @Override
    public void getOperationAccess() {
        //do nothing
    }

    @Override
    public void abortTransaction(final String message, final String code) {
        // Only NEED_LAST_OPERATION_STATUS is intercepted, and for it no error reaches the handler
        // here; the last-transaction path later ends in completeWithTID, which registers again.
        // Every other code goes to the superclass abort.
        if (ResultCode.fromStringCode(code) == ResultCode.NEED_LAST_OPERATION_STATUS) {
            getLastTransactionInfo();
        } else {
            super.abortTransaction(message, code);
        }
    }

    private void registerTransaction(ReconciliationRegisterInternalCallbackHandler registerInternalCallbackHandler) {
        // Location updates stop right before the register request is sent; completeWithTID started
        // them just before calling this.
        locationListener.tearDown();
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(registerInternalCallbackHandler);
    }

    @Override
    public void completeWithTID(TerminalIdResultConvData terminalIdResultData) {
        // A null, missing or empty list leaves any TID array already on transactionDto untouched.
        // For example, the retry through onResultLastOperatonRequest passes null and so keeps the
        // IDs stored by the first call.
        if (terminalIdResultData != null
                && terminalIdResultData.getTerminalIdDataList() != null
                && terminalIdResultData.getTerminalIdDataList().size() > 0) {
            transactionDto.setTIDArray(terminalIdResultData.getTerminalIdDataList());
        }
        locationListener.init();
        // Marked REGISTER before the request goes out, so the recorded step matches the request in
        // flight.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        reconciliationRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        reconciliationRegisterInternalCallbackHandler.setHandler(handler);
        registerTransaction(reconciliationRegisterInternalCallbackHandler);
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData data) {
        //do nothing
    }

    @Override
    public void setHostAddress(String address, String port) {
        //do nothing
    }

    @Override
    public void completeLastTransactionInfo(TransactionCompletionDataConv lastTransactionData) {
        // With no data from the reader the dto and data fields keep their old values, but the
        // last-operation-status request is still sent.
        if (lastTransactionData != null) {
            transactionDto.setCardExpiryDate(lastTransactionData.getCardExpiryDate());
            transactionDto.setResultCodeHost(lastTransactionData.getHostResultCode());
            transactionDto.setRrn(lastTransactionData.getRrn());
            transactionData.setTerminalId(lastTransactionData.getTerminalNumber());
        }

        sendLastOperationStatus();
    }

    @Override
    public void setApplicationIdentifier(final ApplicationIdConv applicationIdentifier) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void sendOnline() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void parseCardReaderData(final CardReaderConv cardReader,
                                    final CardDataConv cardData,
                                    final TransactionDto transaction,
                                    final CardTransactionInternalHandler cardTransactionInternalHandler) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void addPinpadClickListener(final Activity activity) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void addPinPadButtons(final ButtonKeyboardDto button) {
        //do nothing
    }


    @Override
    public void sendLastOperationStatus() {
        // The register callback handler is rewired here, yet the request below reports to handler
        // directly.
        setLastExecutedRequest(TransactionRequest.LAST_OPERATION_STATUS);
        reconciliationRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        reconciliationRegisterInternalCallbackHandler.setHandler(handler);
        new LastOperationStatusRequestExecutionStartegy(transactionDto, transactionData, this)
                .createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void onResultLastOperatonRequest(TransactionOutputData outputData) {
        // The status result is not inspected; any outcome restarts registration with a null TID
        // result, which keeps the stored TID array and leads back to the register step.
        completeWithTID(null);
    }

    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionDataConv) {
        // Any call throws IllegalStateException, marking this step as outside the reconciliation
        // flow.
        throw new IllegalStateException("Incorrect flow");
    }

    public void getLastTransactionInfo() {
        // The component receives the reader, the handler and this strategy; the manager is kept in
        // lastTransactionInfo while its request runs.
        LastTransactionInfoComponenet lastTransactionInfoComponenet = new LastTransactionInfoComponenet(cardReader, handler, this);
        lastTransactionInfo = new CardReaderLastTransactionInfo(cardReader, lastTransactionInfoComponenet);
        lastTransactionInfo.request();
    }

    public void getTID() {

        // A new component and manager are built on every call. The component is handed this
        // strategy, whose completeWithTID takes the TID result.
        TIDComponent tidComponent = new TIDComponent(cardReader, handler, this);

        tidRequestManager = new CardReaderTIDManager(cardReader, tidComponent);

        tidRequestManager.request();
    }

    @Override
    public void setUserInformation(final TransactionConfirmationDto transactionConfirmationDto) {
        // Sends the confirm request without recording CONFIRM or notifying the handler, unlike
        // sendConfirmRequest.
        confirmRequestExecutionStrategy.createAndExecuteRequest(transactionConfirmationDto, handler);
    }

    @Override
    public void completeTransaction() {
        // Completion waits on the reader: the superclass completeTransaction runs only when the
        // forced disconnect is reported. The second argument to the disconnect call is null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                ReconciliationTransactionExecutionStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void startTransactionWithCardReader() {
        // If the reader is not connected, no reconciliation starts and the handler is asked to
        // reconnect instead.
        if (cardReader.isConnected()) {
            ReconciliationCardReaderCallbackHandler
                    transactionCardReaderCallbackHandler =
                    new ReconciliationCardReaderCallbackHandler(this,
                            handler, transactionData, cardReader);
            cardReader.reconciliation(transactionCardReaderCallbackHandler);
        } else {
            handler.onReconnectNeeded();
        }
    }

    @Override
    public void sendStatusRequest() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void sendStatusError() {
        // Passes null as the callback, so the status request is given no handler.
        onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(null);
    }

    public void sendConfirmRequest(TransactionConfirmationDto transactionConfirmationDto) {
        // Records CONFIRM and notifies the handler before the request is sent, so both reflect the
        // step now in progress.
        setLastExecutedRequest(TransactionRequest.CONFIRM);
        handler.onSendConfirmRequest();
        confirmRequestExecutionStrategy.createAndExecuteRequest(transactionConfirmationDto, handler);
    }
}
