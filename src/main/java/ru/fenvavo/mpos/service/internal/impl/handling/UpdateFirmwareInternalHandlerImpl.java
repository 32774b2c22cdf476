/*
 * Receives callbacks from the firmware-update transaction (register, transaction and confirm
 * results plus progress events) and turns them into status changes, errors or completion on the
 * UpdateFirmwareFlowHandler given to the constructor. Each of the three onResult overloads first
 * records the server result code and result string, plus the card reader type code and saved
 * reader name from the TransactionDto, through ExternalApplicationService under the
 * UPDATE_FIRMWARE operation. Register and confirm results then go to the session-prolongation
 * proxy for the SessionExpiringController before branching on ResultType. Progress callbacks map
 * to TransactionExecutionStatus values, and eight interface callbacks are left empty.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.UpdateFirmwareConfirmResponse;

public class UpdateFirmwareInternalHandlerImpl implements UpdateFirmwareInternalHandler {

    private final UpdateFirmwareFlowHandler updateFirmwareFlowHandler;
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Source of the reader type, saved reader name, transaction number and operational day used
     * when recording results and filling received transaction data.
     */
    private final TransactionDto transactionDto;

    public UpdateFirmwareInternalHandlerImpl(final UpdateFirmwareFlowHandler updateFirmwareFlowHandler,
                                             final DynamicDataHolder dynamicDataHolder,
                                             final SessionExpiringController sessionExpiringController,
                                             final ExternalApplicationService externalApplicationService,
                                             final TransactionDto transactionDto) {
        this.updateFirmwareFlowHandler = updateFirmwareFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onResult(RegisterTransactionOutputData outputData) {


        // The reader type is written as null when the DTO has no card reader type, so getCode is
        // called only on a present reader type.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                outputData.getResultCode(), outputData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Register results are stored with ProcessStep.PROCESS, marking the operation as still
        // running; only the confirm result is stored as COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto, dynamicDataHolder, ExtAppTypeOperation.UPDATE_FIRMWARE, ProcessStep.PROCESS);

        // Session prolongation runs before the flow handler hears the outcome, so it happens for
        // every result type, errors included.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(outputData);

        // SUCCESSFUL only moves the flow to WORKING_WITH_HOST; the flow is finished only by a
        // successful confirm result or an explicit completion callback.
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(
                    TransactionExecutionStatus.WORKING_WITH_HOST);
        } else if (outputData.getResultType() == ResultType.WITH_ERROR) {
            // WITH_ERROR ends in a non-retryable error built from the server description and
            // result code, with a TransactionErrorData holding two nulls.
            updateFirmwareFlowHandler.onError(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()),
                    new TransactionErrorData(null, null));
        } else {
            // Any other ResultType, including null, since both comparisons use ==, is offered to
            // the flow as a retryable error.
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()));
        }
    }

    /**
     * Transaction results are only recorded for the external application; no session prolongation
     * or flow handler call happens, so the flow state stays as it was.
     */
    @Override
    public void onResult(TransactionOutputData outputData) {

        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(), outputData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto, dynamicDataHolder, ExtAppTypeOperation.UPDATE_FIRMWARE, ProcessStep.PROCESS);

    }

    @Override
    public void onResult(ConfirmOutputData outputData) {

        final ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                outputData.getResultCode(), outputData.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // ProcessStep.COMPLETE marks this as the last recorded step of the update operation.
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto, dynamicDataHolder, ExtAppTypeOperation.UPDATE_FIRMWARE, ProcessStep.COMPLETE);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(outputData);

        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            // The cast throws ClassCastException if a successful confirm response has any runtime
            // type other than UpdateFirmwareConfirmResponse, before completion is signalled.
            final UpdateFirmwareConfirmResponse confirmResponse = (UpdateFirmwareConfirmResponse) outputData.getResponse();
            // A successful confirm is what completes the update flow, matching
            // onTransactionCompleted and onSuccess.
            updateFirmwareFlowHandler.onTransactionCompleted();
        }
        else if (outputData.getResultType() == ResultType.WITH_ERROR)
            updateFirmwareFlowHandler.onError(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()),
                    new TransactionErrorData(null, null));
        else
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()));
    }

    @Override
    public void onTransactionStarted() {
        // Progress callbacks are mapped one to one onto TransactionExecutionStatus: start gives
        // STARTED, register request REGISTERING_OPERATION, confirm request CONFIRMING.
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(final ErrorHandler error, final TransactionErrorData transactionErrorData) {
        updateFirmwareFlowHandler.onError(error, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(final ErrorHandler error) {
        updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(error);
    }

    @Override
    public void onSendConfirmRequest() {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onSendRegisterRequest() {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Transaction number and operational day from the DTO overwrite the received values only
        // when the DTO and that value are non-null; otherwise the received data keeps its own.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null)
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null)
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());

        // save LastTransactionNumber
        dynamicDataHolder.getCountersDataHolder()
                .setLastSuccessfulTransactionNumber(
                        dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // By this point the counters holder's current transaction number has been copied into its
        // last successful transaction number, so the flow handler receives the data after that
        // counter update.
        updateFirmwareFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        updateFirmwareFlowHandler.onTransactionCompleted();
    }

    @Override
    public void noNeedUpdate() {
        updateFirmwareFlowHandler.noNeedUpdate();
    }

    @Override
    public void onSuccess() {
        // onSuccess goes through onTransactionCompleted, so both paths end in the same single flow
        // handler call.
        onTransactionCompleted();
    }

    @Override
    public void onRepeat(int i) {
        // The repeat count is passed on unchanged.
        updateFirmwareFlowHandler.onRepeat(i);
    }

    /**
     * Increments of transaction number and operational day, order completion, online requests,
     * data errors, reversal appends, configuration completion, transaction init and
     * user-information requests get no reaction in this handler.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {

    }

    @Override
    public void onSendOrderComplete() {
    }

    @Override
    public void onSendOnlineRequest() {
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
    }

    @Override
    public void onConfigurationCompleted() {
    }

    @Override
    public void onTransactionInit() {
    }

    @Override
    public void onUserInformationRequested(boolean showAuthorized, boolean preauthorized) {
    }
}
