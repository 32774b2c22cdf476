/*
 * Translates transaction-engine callbacks for a reconciliation operation into calls on a
 * ReconciliationFlowHandler, and records server results for an external application through
 * ExternalApplicationService. Progress callbacks become TransactionExecutionStatus changes on the
 * flow handler. Register and confirm results are each stored with
 * ExtAppTypeOperation.RECONCILIATION, the register one at step PROCESS and the confirm one at step
 * COMPLETE, and both are then routed to a success, fatal-error or retryable-error path. The shared
 * counters in DynamicDataHolder and the per-operation TransactionDto are read and written by the
 * result, data-received, reversal and increment callbacks. Most card, PIN-pad and UI callbacks
 * only log.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import android.annotation.SuppressLint;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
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
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

import timber.log.Timber;

@SuppressLint("TimberArgCount")
public class ReconciliationInternalHandlerImpl implements ReconciliationInternalHandler {
    /**
     * Per-operation DTO that this handler mutates. It receives the reconciliation ID, the current
     * and reversal transaction numbers and operational day, and it supplies reader type and name
     * to every saved server response.
     */
    private final TransactionDto transactionDto;
    /**
     * Source of the counters holders. Confirm success writes new counter values into it, and the
     * data-received, reversal and increment callbacks read from it and write back to it.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    private final ReconciliationFlowHandler reconciliationFlowHandler;

    public ReconciliationInternalHandlerImpl(ReconciliationFlowHandler reconciliationFlowHandler,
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
    public void onResult(RegisterTransactionOutputData outData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
        // The reader type is sent as null when the DTO has no card reader type, so getCode is
        // never called on a missing type.
        ExtAppTransactionResponseDto responseDto = new ExtAppTransactionResponseDto(outData.getResultCode(), outData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // The reconciliation ID getter and the DTO setter are handed to
        // EmptyUtils.setNotNullGotValue. The cast inside the lambda relies on a reconciliation
        // register call returning a ReconciliationRegisterResponse.
        EmptyUtils.setNotNullGotValue(() -> ((ReconciliationRegisterResponse) outData.getResponse()).getReconciliationID(),
                transactionDto::setReconciliationId);

        externalApplicationService.saveServerInformationForExternalApplication(responseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.PROCESS);

        // The session controller receives every register result before the outcome branch, so it
        // sees successes and failures alike.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outData);
        // Example: SUCCESSFUL moves the flow to WORKING_WITH_HOST. WITH_ERROR with any other code
        // is a fatal error. Any other result type with a code other than
        // NEED_LAST_OPERATION_STATUS is retryable. A NEED_LAST_OPERATION_STATUS code matches no
        // branch, so the flow handler gets nothing here.
        if (outData.getResultType() == ResultType.SUCCESSFUL) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else if (outData.getResultType() == ResultType.WITH_ERROR && ResultCode.fromStringCode(outData.getResultCode()) != ResultCode.NEED_LAST_OPERATION_STATUS) {
            // Empty TransactionErrorData is passed because no transaction data exists for a failed
            // reconciliation registration.
            reconciliationFlowHandler.onError(AllError.getErrorHandlerServer(outData.getDescription(), outData.getResultCode()), new TransactionErrorData(null, null));
        } else if (ResultCode.fromStringCode(outData.getResultCode()) != ResultCode.NEED_LAST_OPERATION_STATUS) {
            reconciliationFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(outData.getDescription(), outData.getResultCode()));
        }
    }

    @Override
    public void onSendOnlineRequest() {
        Timber.d("onSendOnlineRequest", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onResult(TransactionOutputData outData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
        ExtAppTransactionResponseDto responseDto = new ExtAppTransactionResponseDto(outData.getResultCode(), outData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        externalApplicationService.saveServerInformationForExternalApplication(responseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.PROCESS);
    }

    @Override
    public void onSendConfirmRequest() {
        Timber.d("onSendConfirmRequest", "ReconciliationInternalHandlerImpl");
        // Tells the flow handler that the confirmation stage has begun, before its result arrives
        // in onResult(ConfirmOutputData).
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onResult(ConfirmOutputData outData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
        ExtAppTransactionResponseDto responseDto = new ExtAppTransactionResponseDto(outData.getResultCode(), outData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Stored with ProcessStep.COMPLETE, marking the confirm response as the final server step
        // of the reconciliation.
        externalApplicationService.saveServerInformationForExternalApplication(responseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.COMPLETE);

        // As with the register result, the session controller gets every confirm result regardless
        // of outcome.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outData);
        // On success the response is cast to ReconciliationStatusResponse. Its new operational day
        // and transaction number are written to the counters before onTransactionCompleted, so
        // anything the flow handler reads from the counters at completion already holds the new
        // values.
        if (outData.getResultType() == ResultType.SUCCESSFUL) {
            ReconciliationStatusResponse response = (ReconciliationStatusResponse) outData.getResponse();
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(response.getNewOperationalDay());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(response.getNewTransactionNumber());
            reconciliationFlowHandler.onTransactionCompleted();
        } else if (outData.getResultType() == ResultType.WITH_ERROR) {
            reconciliationFlowHandler.onError(AllError.getErrorHandlerServer(outData.getDescription(), outData.getResultCode()), new TransactionErrorData(null, null));
        } else {
            reconciliationFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(outData.getDescription(), outData.getResultCode()));
        }
    }

    @Override
    public void onSendRegisterRequest() {
        Timber.d("onSendRegisterRequest", "ReconciliationInternalHandlerImpl");
        // Reported when the register request is sent, before
        // onResult(RegisterTransactionOutputData) can move the status to WORKING_WITH_HOST.
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onTransactionStarted() {
        Timber.d("TransactionExecutionStatus.STARTED", "ReconciliationInternalHandlerImpl");
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onUserInformationRequested(boolean isPinRequired, boolean isPanRequired) {
        Timber.d("onUserInformationRequested", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData data) {
        Timber.d("onError", "ReconciliationInternalHandlerImpl");
        reconciliationFlowHandler.onError(errorHandler, data);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        Timber.d("onErrorWithPossibilityToRetry", "ReconciliationInternalHandlerImpl");
        // Retryable errors from the engine are passed through without any added data.
        reconciliationFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        Timber.d("onTransactionDataReceivedError", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        Timber.d("onTransactionDataReceived", "ReconciliationInternalHandlerImpl");
        // A DTO value is copied only when it is non-null, so any number already in transactionData
        // is kept rather than overwritten with null.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        // The current transaction number counter is recorded as the last successful one even when
        // transactionDto is null, and this happens before the data reaches the flow handler.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        reconciliationFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        Timber.d("onTransactionCompleted", "ReconciliationInternalHandlerImpl");
        reconciliationFlowHandler.onTransactionCompleted();
    }

    /**
     * No-op: reconciliation needs no action at transaction init or on order completion.
     */
    @Override
    public void onTransactionInit() {

    }

    @Override
    public void onSendOrderComplete() {

    }

    @Override
    public void onConfigurationCompleted() {
        Timber.d("onConfigurationCompleted", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto cardData, boolean isCardDataOnline) {
        Timber.d("onReceiveCardData", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onReceiveCardDataForParsing() {
        Timber.d("onReceiveCardDataForParsing", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onReconnectNeeded() {
        Timber.d("onReconnectNeeded", "ReconciliationInternalHandlerImpl");
        // A reconnect request from the engine is translated into the flow handler's
        // reconnect-to-process call.
        reconciliationFlowHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequired() {
        Timber.d("onReconciliationRequired", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onSendingStatusRequest() {
        Timber.d("onSendingStatusRequest", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onResult(StatusOutputData outData) {
        // Status results are only logged; this handler drives no status-check handling for
        // reconciliation.
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onSendingReversalLastRequest() {
        Timber.d("onSendingReversalLastRequest", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onReversalRequired(String lastDay, String lastNumber) {
        // The reversal day and number passed here are ignored; the handler only logs.
        Timber.d("onReversalRequired", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onActivityUpdateUiThread() {
        Timber.d("onActivityUpdateUiThread", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onCreatePinPadButtons() {
        Timber.d("onCreatePinPadButtons", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        Timber.d("onShowPinPadKeyBoard", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onUpdateElementPin(int size) {
        Timber.d("onUpdateElementPin", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onCloseKeyboard() {
        Timber.d("onCloseKeyboard", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onRequiredHostAddress() {
        Timber.d("onRequiredHostAddress", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdConvList) {
        Timber.d("onRequiredApplicationSelection", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onRepeat(int transactionKind) {
        Timber.d("onRepeat", "ReconciliationInternalHandlerImpl");
        // The transaction kind is forwarded unchanged so the flow handler decides what to repeat.
        reconciliationFlowHandler.onRepeat(transactionKind);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        Timber.d("onAppendTransactionDayAndNumberForReversal", "ReconciliationInternalHandlerImpl");
        // Snapshots the current operational day and transaction number into the reversal fields,
        // first in the counters holder and then in the DTO. Each target is behind its own null
        // check, so one can be updated while the other is missing.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        Timber.d("onIncreaseTransactionNumberAndOperDay", "ReconciliationInternalHandlerImpl");
        // Only the transaction number is increased. The operational day is copied as it is, and
        // both values are mirrored into the printer counters holder after the increase, so the
        // printer sees the new number.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        // The DTO receives the post-increase transaction number and the unchanged operational day,
        // read from the same counters holder just updated.
        if (transactionDto != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

    @Override
    public void onPleaseInsertCard() {
        // Card-interaction prompts are only logged. This handler forwards none of them to the flow
        // handler, and these calls pass no class tag.
        Timber.d("onPleaseInsertCard");
    }

    @Override
    public void onPleaseRemoveCard() {
        Timber.d("onPleaseRemoveCard");
    }

    @Override
    public void onCardInserted() {
        Timber.d("onCardInserted");
    }

    @Override
    public void useChip() {
        Timber.d("useChip");
    }

    @Override
    public void onNeedToCompleteMobileInstructionsAndTapAgain() {
        Timber.d("onNeedToCompleteMobileInstructionsAndTapAgain");
    }

    @Override
    public void onStatusChanged() {
        Timber.d("onStatusChanged");
    }

    @Override
    public void onUpdateStarted() {
        // Update start is only logged; nothing is forwarded to the flow handler.
        Timber.d("onUpdateStarted", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType) {
        // The virtual keyboard style is ignored; the handler applies no keyboard settings for
        // reconciliation.
        Timber.d("onRequiredAdditionalVirtualKeyboardSettings");
    }

}
