/*
 * Receives the callbacks of a reconciliation run that does not close the day and passes status
 * changes, errors, retries, reconnects and completion on to ReconciliationFlowHandler. Most card,
 * PIN, keyboard and result callbacks do nothing here. When transaction data arrives, the handler
 * stamps it with the numbers held in the shared TransactionDto, records the last successful
 * transaction number, and saves a response for the external application before forwarding the
 * data. Two counter callbacks keep the DynamicDataHolder counters, its printer counters and the
 * TransactionDto in step: one copies the current numbers into the reversal slots, the other
 * advances the transaction number and copies it onward.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

/**
 * Class implementation <class>ReconciliationInternalHandler</class>
 *
 */
public class ReconciliationInternalNotCloseDayHandlerImpl implements ReconciliationInternalHandler {

    /**
     * Target of every forwarded event; this handler makes no flow decisions of its own.
     */
    private final ReconciliationFlowHandler reconciliationFlowHandler;

    /**
     * Shared counter store, written by onTransactionDataReceived and by both counter callbacks.
     */
    private final DynamicDataHolder dynamicDataHolder;

    private final SessionExpiringController sessionExpiringController;

    private final ExternalApplicationService externalApplicationService;

    /**
     * Values for the current run; each method that reads it checks it for null first.
     */
    private final TransactionDto transactionDto;

    public ReconciliationInternalNotCloseDayHandlerImpl(ReconciliationFlowHandler reconciliationFlowHandler,
                                                        DynamicDataHolder dynamicDataHolder,
                                                        SessionExpiringController sessionExpiringController,
                                                        ExternalApplicationService externalApplicationService,
                                                        TransactionDto transactionDto) {
        this.reconciliationFlowHandler = reconciliationFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionStarted() {
        // Each progress callback maps to one execution status: start becomes STARTED, and the
        // confirm and register requests below become CONFIRMING and REGISTERING_OPERATION.
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        reconciliationFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        reconciliationFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendConfirmRequest() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onSendRegisterRequest() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    /**
     * A reconciliation or reversal request raised during this run is ignored, so this handler
     * never starts another operation.
     */
    @Override
    public void onReconciliationRequired() {}

    @Override
    public void onReversalRequired(String transactionDay, String transactionNumber) {}

    /**
     * All three output results are ignored; the external-application record is written from
     * onTransactionDataReceived instead.
     */
    @Override
    public void onResult(RegisterTransactionOutputData data) {}

    @Override
    public void onResult(TransactionOutputData data) {}

    @Override
    public void onResult(ConfirmOutputData data) {}

    @Override
    public void onTransactionDataReceived(TransactionData data) {
        // Numbers in the DTO override the ones the incoming data carries, and a null DTO number
        // leaves the data's own value as it is. Example: if the DTO holds transaction number 17
        // and the data holds 5, the data leaves with 17.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }

        // Copies the current counter into the last-successful slot without advancing the counter;
        // advancing happens only in onIncreaseTransactionNumberAndOperDay.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // The response carries the host result code, an empty second field and the terminal
        // receipt.
        ExtAppReconciliationNotCloseDayDto response = new ExtAppReconciliationNotCloseDayDto(data.getHostResultCode(), "", data.getTerminalReceipt());
        // Saved as step PROCESS of RECONCILIATION_NOT_CLOSE_DAY, before the flow handler sees the
        // data, so the record already exists when the flow reacts to it.
        externalApplicationService.saveServerInformationForExternalApplication(response, dynamicDataHolder, ExtAppTypeOperation.RECONCILIATION_NOT_CLOSE_DAY, ProcessStep.PROCESS);

        // Forwarded last, so the flow sees the stamped numbers.
        reconciliationFlowHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {}

    @Override
    public void onStatusChanged() {}

    @Override
    public void onSendingStatusRequest() {}

    @Override
    public void onReconnectNeeded() {
        // A reconnect request is passed on as onReconnectNeededToProcess.
        reconciliationFlowHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onTransactionCompleted() {
        reconciliationFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onResult(StatusOutputData data) {}

    @Override
    public void onTransactionInit() {}

    @Override
    public void onUserInformationRequested(boolean isAskStatus, boolean isAskCancel) {}

    @Override
    public void useChip() {}

    @Override
    public void onSendingReversalLastRequest() {}

    @Override
    public void onRepeat(int timeout) {
        // The retry timeout is passed through unchanged.
        reconciliationFlowHandler.onRepeat(timeout);
    }

    @Override
    public void onSendOnlineRequest() {}

    @Override
    public void onSendOrderComplete() {}

    @Override
    public void onCreatePinPadButtons() {}

    @Override
    public void onReceiveCardData(OnlineCardDataDto cardData, boolean needEnterPin) {}

    @Override
    public void onReceiveCardDataForParsing() {}

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData data) {}

    @Override
    public void onUpdateStarted() {}

    @Override
    public void onUpdateElementPin(int switchStep) {}

    @Override
    public void onCloseKeyboard() {}

    @Override
    public void onActivityUpdateUiThread() {}

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv style) {}

    @Override
    public void onNeedToCompleteMobileInstructionsAndTapAgain() {}

    @Override
    public void onCardInserted() {}

    @Override
    public void onPleaseRemoveCard() {}

    @Override
    public void onConfigurationCompleted() {}

    @Override
    public void onRequiredHostAddress() {}

    @Override
    public void onPleaseInsertCard() {}

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList) {}

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // The holder side runs only when both the holder and its counters exist; otherwise only
        // the DTO part below runs.
        if (dynamicDataHolder != null &&
            dynamicDataHolder.getCountersDataHolder() != null) {
            // Snapshots the current day and transaction numbers into the reversal slots. If
            // onIncreaseTransactionNumberAndOperDay ran first, these slots would hold the already
            // incremented number.
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            // The DTO's reversal slots are filled from the DTO's own numbers, not from the holder,
            // so they match the holder only while the two are in step.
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
            // Advances the transaction number, then copies the day and the new number into the
            // printer counters. Example: transaction number 41 becomes 42, and the printer
            // counters receive 42 together with the current day.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            // The DTO takes the holder's numbers after the increment, so the holder, the printer
            // counters and the DTO all show the same day and transaction pair.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
