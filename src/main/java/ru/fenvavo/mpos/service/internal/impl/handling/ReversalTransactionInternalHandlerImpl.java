/*
 * Handles the callbacks of a reversal transaction: status changes, errors, retries, init,
 * user-information requests and completion go to TransactionFlowHandler. Each of the three output
 * results (register, transaction, confirm) builds an external-application response with card
 * reader details from the TransactionDto, saves it under REVERSAL, and then hands the output to a
 * session-prolongation proxy built on the SessionExpiringController. The register result is saved
 * at step PROCESS and moves the status to WAITING_FOR_CONFIRM, the transaction result is saved at
 * PROCESS, and the confirm result at COMPLETE. The counter callbacks keep the holder counters,
 * printer counters and DTO numbers in step.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Class implementation <class>TransactionInternalHandler</class>
 *
 */
public class ReversalTransactionInternalHandlerImpl implements TransactionInternalHandler {

    /**
     * Receives every forwarded status and lifecycle event.
     */
    private final TransactionFlowHandler transactionFlowHandler;

    /**
     * Used only to build the session-prolongation proxy after each output result.
     */
    private final SessionExpiringController sessionExpiringController;

    private final ExternalApplicationService externalApplicationService;

    private final DynamicDataHolder dynamicDataHolder;

    /**
     * Supplies reader details to every output result and the numbers used when stamping data and
     * updating counters.
     */
    private final TransactionDto transactionDto;

    public ReversalTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
                                                  SessionExpiringController sessionExpiringController,
                                                  ExternalApplicationService externalApplicationService,
                                                  DynamicDataHolder dynamicDataHolder,
                                                  TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        transactionFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendOnlineRequest() {
        // Sending the online request maps to status GO_ONLINE.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onResult(RegisterTransactionOutputData data) {
        // Reader type is the code of the DTO's card reader type, or null when no type is set;
        // reader number is the saved card reader name.
        ExtAppTransactionResponseDto response = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Saved as step PROCESS of the REVERSAL operation.
        externalApplicationService.saveServerInformationForExternalApplication(response, dynamicDataHolder, ExtAppTypeOperation.REVERSAL, ProcessStep.PROCESS);
        // Only the register result changes status here: once registration is recorded, the flow
        // waits for confirmation.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);

        // In each of the three output results the session proxy gets the output after the external
        // record is saved.
        SessionProlongationInternalHandlerProxy
                .stub(sessionExpiringController)
                .onResult(data);
    }

    @Override
    public void onResult(TransactionOutputData data) {
        ExtAppTransactionResponseDto response = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Same PROCESS step as the register result, but the execution status stays as it is.
        externalApplicationService.saveServerInformationForExternalApplication(response, dynamicDataHolder, ExtAppTypeOperation.REVERSAL, ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy
                .stub(sessionExpiringController)
                .onResult(data);
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        ExtAppTransactionResponseDto response = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Saved as COMPLETE, the final step recorded for this reversal.
        externalApplicationService.saveServerInformationForExternalApplication(response, dynamicDataHolder, ExtAppTypeOperation.REVERSAL, ProcessStep.COMPLETE);

        SessionProlongationInternalHandlerProxy
                .stub(sessionExpiringController)
                .onResult(data);
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onTransactionDataReceived(TransactionData data) {
        // Non-null DTO numbers override the ones the data carries, as in the register step; null
        // DTO numbers leave the data untouched.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        // Here the data is only stamped and forwarded; external records are written from the
        // output results instead.
        transactionFlowHandler.onTransactionDataReceived(data);
    }

    /**
     * A data-reception error is ignored in the reversal flow.
     */
    @Override
    public void onTransactionDataReceivedError(TransactionData data) {

    }

    @Override
    public void onSendOrderComplete() {

    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isAskStatus, boolean isAskCancel) {
        transactionFlowHandler.onUserInformationRequested(isAskStatus, isAskCancel);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {

    }

    @Override
    public void onRepeat(int timeout) {
        transactionFlowHandler.onRepeat(timeout);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // The holder side runs only when the holder and its counters exist; it copies the current
        // day and transaction numbers into the reversal slots.
        if (dynamicDataHolder != null &&
            dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            // The DTO's reversal slots come from the DTO's own numbers, not from the holder.
            transactionDto.setTransactionNumberForReversal(
                transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(
                transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null &&
            dynamicDataHolder.getCountersDataHolder() != null) {
            // Advances the transaction number, then mirrors the day and the new number into the
            // printer counters. Example: 41 becomes 42, and the printer counters receive 42.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            // After the increment, the DTO takes the holder's day and transaction numbers, so all
            // three places agree.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
