/*
 * Adapts e-commerce transaction callbacks to the transaction flow handler and to session
 * prolongation, and keeps the transaction counters in step. Progress callbacks become
 * TransactionExecutionStatus changes on the flow handler. Errors, retries, init, order completion
 * and transaction completion are passed straight through. Result callbacks go to a proxy built
 * from the session expiring controller. The shared DynamicDataHolder counters and the
 * TransactionDto carry the transaction number and operational day: received transaction data takes
 * them from the dto, and the increase and reversal callbacks write them back into both holders.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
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
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class EcomTransactionInternalHandlerImpl implements EcomTransactionInternalHandler {

    /**
     * Receives every status change, error and flow event. For the form URL and preview data
     * callbacks it must also be an EcomTransactionFlowHandler, or the casts below throw
     * ClassCastException.
     */
    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Source of the live transaction counters; the counter callbacks skip their holder updates
     * when it or its counters holder is null.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Per-transaction numbers that override received transaction data and receive copies of the
     * counters; may be null, and each method checks it for null before use.
     */
    private final TransactionDto transactionDto;

    public EcomTransactionInternalHandlerImpl(final TransactionFlowHandler transactionFlowHandler,
                                              final SessionExpiringController sessionExpiringController,
                                              final ExternalApplicationService externalApplicationService,
                                              final DynamicDataHolder dynamicDataHolder,
                                              final TransactionDto transactionDto
    ) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onConfigurationCompleted() {

    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData transactionErrorData) {
        transactionFlowHandler.onError(errorHandler, transactionErrorData);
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
        // The status moves to WAITING_FOR_CONFIRM before the register result is passed on, so the
        // flow handler is already in the waiting state when the session proxy gets the result.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // A proxy is obtained from the static stub factory for the session expiring controller on
        // each call and given the result; the other two result overloads do the same without any
        // status change.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(registerTransactionOutputData);
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(transactionOutputData);
    }

    @Override
    public void onResult(final ConfirmOutputData confirmOutputData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(confirmOutputData);
    }

    @Override
    public void onSendOrderComplete() {
        this.transactionFlowHandler.onSendOrderComplete();
    }

    @Override
    public void onTransactionInit() {
        this.transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(final boolean onlyUserNeeded, final boolean registrationFlow) {
        transactionFlowHandler.onUserInformationRequested(false, registrationFlow);
    }

    /**
     * Requires the flow handler to be an EcomTransactionFlowHandler; any other implementation
     * fails here with ClassCastException.
     */
    @Override
    public void onFormUrlRequested(final String formUrl) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onFormUrlRequested(formUrl);
    }

    /**
     * Same cast requirement as the form URL callback; preview data goes only to the e-commerce
     * flow handler.
     */
    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onPreviewTransactionDataReceived(transactionData);
    }


    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Numbers already assigned in the dto override those in the received data; a null dto or a
        // null field leaves the received value. Example: a dto number of 42 with a null day sets
        // the data's number to 42 and keeps its own day.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        // The flow handler gets the data whether or not the dto changed it, including when the dto
        // is null.
        this.transactionFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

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
    public void onRepeat(int numberOfRetries) {
        transactionFlowHandler.onRepeat(numberOfRetries);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Copies the current operational day and transaction number into the separate reversal
        // fields, so a reversal can refer to this transaction after the current counters change.
        // Example: counters at day 3, number 15 give reversal day 3, number 15.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumberForReversal(
                            dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumberForReversal(
                            dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        // The dto takes the same snapshot from its own current fields, independent of the counters
        // holder.
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // The counter is increased first, so the printer counters and the dto below receive
            // the new number rather than the old one.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

            // The printer counters mirror the operational day and the just-increased transaction
            // number.
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        // Copies the counters' values into the dto, so later transaction data picks up the new
        // number through onTransactionDataReceived.
        if (transactionDto != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
