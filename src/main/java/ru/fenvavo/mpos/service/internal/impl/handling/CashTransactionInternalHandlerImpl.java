/*
 * Adapts callbacks from a cash transaction run into calls on a TransactionFlowHandler, turning
 * stage callbacks into TransactionExecutionStatus changes. Each server result is wrapped in an
 * ExtAppTransactionResponseDto and saved for the external application through
 * ExternalApplicationService. It is tagged with an operation type derived from the transaction
 * type, then passed to a session-prolongation proxy built on SessionExpiringController. The
 * counter methods keep the shared DynamicDataHolder counters and the TransactionDto in step, so
 * the numbers stamped onto received TransactionData are whatever the counters last copied into the
 * dto.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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

public class CashTransactionInternalHandlerImpl implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;

    private final SessionExpiringController sessionExpiringController;

    private final ExternalApplicationService externalApplicationService;

    private final DynamicDataHolder dynamicDataHolder;

    /**
     * Shared with the counter callbacks below: onIncreaseTransactionNumberAndOperDay writes the
     * new number and day into it, while the onResult methods and the data-received callbacks read
     * it. Every onResult variant dereferences it, so it must be non-null before any result
     * arrives.
     */
    private final TransactionDto transactionDto;

    public CashTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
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
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorTransactionData) {
        transactionFlowHandler.onError(errorHandler, errorTransactionData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    /**
     * Like onTransactionStarted, onSendRegisterRequest and onSendConfirmRequest, this only reports
     * a TransactionExecutionStatus. The order of statuses the flow handler sees is the order in
     * which the caller invokes these callbacks.
     */
    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onResult(final RegisterTransactionOutputData data) {

        // The amount is the dto amount's longValue() written as a decimal string, so an amount of
        // 1500 gives "1500". The message is the server response's result string, so getResponse()
        // must not be null here.
        ExtAppTransactionResponseDto dto = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount()
                        .longValue()));

        // A registration result is an intermediate step, hence ProcessStep.PROCESS; only the
        // confirm result is saved as COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(dto, dynamicDataHolder, getExtAppTypeOperation(transactionDto.getTransactionType()),
                ProcessStep.PROCESS);

        // WAITING_FOR_CONFIRM is reported after any registration result, whatever its result code,
        // and before the session proxy sees the data.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // The proxy wraps sessionExpiringController, and each onResult variant ends with this call
        // so every server response reaches it.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(final TransactionOutputData data) {

        ExtAppTransactionResponseDto dto = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount()
                        .longValue()));

        // Uses the same DTO and PROCESS step as the registration result, but reports no status
        // change.
        externalApplicationService.saveServerInformationForExternalApplication(dto, dynamicDataHolder, getExtAppTypeOperation(transactionDto.getTransactionType()),
                ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(final ConfirmOutputData data) {

        ExtAppTransactionResponseDto dto = new ExtAppTransactionResponseDto(data.getResultCode(),
                data.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount()
                        .longValue()));

        // The confirm result closes the operation, so it is saved with ProcessStep.COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(dto, dynamicDataHolder,
                getExtAppTypeOperation(transactionDto.getTransactionType()), ProcessStep.COMPLETE);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onSendOrderComplete() {
        transactionFlowHandler.onSendOrderComplete();
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onConfigurationCompleted() {

    }

    @Override
    public void onUserInformationRequested(boolean isConfirmationNeeded, boolean isSignatureMod) {
        // The caller's confirmation flag is not forwarded: the flow handler always receives false,
        // while the signature flag passes through unchanged.
        transactionFlowHandler.onUserInformationRequested(false, isSignatureMod);
    }

    @Override
    public void onTransactionDataReceivedError(final TransactionData data) {
        // Replaces the data's transaction number and operational day with the dto's values when
        // these are non-null, so the flow handler sees the numbers assigned here. Null dto values
        // leave the data's own fields as they are. The received-data callback below applies the
        // same rule.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceivedError(data);
    }

    @Override
    public void onTransactionDataReceived(final TransactionData data) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int attemptCount) {
        transactionFlowHandler.onRepeat(attemptCount);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Snapshots the current counters as the reversal target, in both the counters holder and
        // the dto. If called before onIncreaseTransactionNumberAndOperDay it records the
        // pre-increment number; if called after, it records the incremented one.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder
                    .getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder
                    .getCountersDataHolder().getTransactionNumber());

        }
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Increments first, then mirrors, so the printer counters and the dto both read the
            // post-increment number. A counter at 41 leaves the counters holder, the printer
            // holder and the dto all at 42, and the operational day is copied unchanged.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder
                    .getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder
                    .getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            transactionDto
                    .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }

    }

    /**
     * Maps the card-reader transaction type to the cash variant of the external-application
     * operation: EXPENSE to CASH_EXPENSE, EXPENSE_REFUND to CASH_EXPENSE_REFUND, REFUND to
     * CASH_REFUND and PAYMENT to CASH_PAYMENT.
     */
    private ExtAppTypeOperation getExtAppTypeOperation(final TransactionTypeConv type) {
        // A null type yields a null operation rather than UNKNOWN, because switching on a null
        // enum would throw NullPointerException.
        if (type == null) {
            return null;
        }

        switch (type) {
            case EXPENSE:
                return ExtAppTypeOperation.CASH_EXPENSE;
            case EXPENSE_REFUND:
                return ExtAppTypeOperation.CASH_EXPENSE_REFUND;
            case REFUND:
                return ExtAppTypeOperation.CASH_REFUND;
            case PAYMENT:
                return ExtAppTypeOperation.CASH_PAYMENT;
            // Any other transaction type is reported as UNKNOWN.
            default:
                return ExtAppTypeOperation.UNKNOWN;
        }
    }

}
