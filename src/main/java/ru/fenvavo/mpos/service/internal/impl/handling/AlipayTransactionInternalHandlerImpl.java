/*
 * Relays transaction callbacks to a TransactionFlowHandler, turning most of them into
 * TransactionExecutionStatus changes and passing the rest through unchanged. Result objects go to
 * the session-prolongation handler that SessionProlongationInternalHandlerProxy.stub builds from
 * the SessionExpiringController, and the register result first moves the status to
 * WAITING_FOR_CONFIRM. It also keeps transaction numbering in step: the counters in
 * DynamicDataHolder and the shared TransactionDto are updated together, and the DTO's transaction
 * and operational day numbers are stamped onto each TransactionData before it is forwarded. Null
 * holders or null DTO values are skipped rather than failing.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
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

public class AlipayTransactionInternalHandlerImpl implements TransactionInternalHandler {

    /**
     * Target of the status changes and pass-through events below.
     */
    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Source of the live counters; may be null, in which case the counter updates are skipped.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Per-transaction copy of the numbers; may be null, and both stamping and counter syncing then
     * leave it out.
     */
    private final TransactionDto transactionDto;

    public AlipayTransactionInternalHandlerImpl(final TransactionFlowHandler transactionFlowHandler,
                                                final SessionExpiringController sessionExpiringController,
                                                final ExternalApplicationService externalApplicationService,
                                                final DynamicDataHolder dynamicDataHolder,
                                                final TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionDto = transactionDto;
    }

    /**
     * Each of these notifications maps to exactly one TransactionExecutionStatus value and carries
     * no other data.
     */
    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData errorData) {
        transactionFlowHandler.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(final ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onResult(final RegisterTransactionOutputData registerTransactionOutputData) {
        // The status is set before the result is forwarded, so WAITING_FOR_CONFIRM is already
        // reported by the time session prolongation handles the register response.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(
                registerTransactionOutputData);
    }

    @Override
    public void onResult(final TransactionOutputData outputData) {
        // This result is forwarded with no status change.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onResult(final ConfirmOutputData outputData) {
        // Confirm results are likewise forwarded without a status change; CONFIRMING comes only
        // from onSendConfirmRequest.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onSendOrderComplete() {
        this.transactionFlowHandler.onSendOrderComplete();
    }

    @Override
    public void onConfigurationCompleted() {
        //nothing by default
    }

    @Override
    public void onTransactionInit() {
        this.transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(final boolean needMerchantPassword,
                                           final boolean needBackendPassword) {
        // The merchant-password flag is dropped: false is always sent, and only
        // needBackendPassword reaches the flow handler as received.
        this.transactionFlowHandler.onUserInformationRequested(false, needBackendPassword);
    }

    @Override
    public void onTransactionDataReceivedError(final TransactionData transactionData) {
        // Numbers from the DTO override those in transactionData, each one only when present; for
        // example, DTO number 34 with a null day sets just the number and leaves the day as
        // received.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        this.transactionFlowHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(final TransactionData transactionData) {
        // Same stamping as in the error path, so successful and failed data carry the same
        // numbering.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        this.transactionFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        this.transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(final int repeat) {
        transactionFlowHandler.onRepeat(repeat);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Snapshots the current day and transaction number as the reversal pair, first in the
        // counters holder and then in the DTO; with day 12 and number 34, both end up with
        // reversal day 12 and number 34. Calling this after onIncreaseTransactionNumberAndOperDay
        // would record the increased number instead.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Only the transaction number is increased; the operational day is copied as it
            // stands. The increase comes first so the printer counters and the DTO receive the new
            // number.
            this.dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            this.dynamicDataHolder.getCountersPrinterDataHolder()
                    .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            this.dynamicDataHolder.getCountersPrinterDataHolder()
                    .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        // The DTO is synced only when the counters holder exists, since that holder's values are
        // the source.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
