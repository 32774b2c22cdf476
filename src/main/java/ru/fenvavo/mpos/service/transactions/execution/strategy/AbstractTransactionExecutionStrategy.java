/*
 * Provides the shared behaviour of transaction execution strategies. It holds an online-request
 * strategy, a confirm-request strategy, a location listener and the dynamic data holder, and it
 * routes outcomes to the current internal handler. Subclasses implement startTransaction. The
 * handler must be set before completeTransaction, the abort methods or setUserInformation run,
 * because they call it directly. The last request kind is stored under this object's lock and
 * copied into the transaction data holder. tryToRepeatExecuteLastRequest reads it to resend a
 * register through startTransaction or a confirm through setUserInformation.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.PaymentInstrumentsDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * The three type parameters link the handler type the strategy reports to, the session response
 * type of the online request, and the callback handler that receives that response wrapped in
 * RegisterTransactionOutputData.
 */
public abstract class AbstractTransactionExecutionStrategy<GenericInternalHandler extends TransactionInternalHandler,
        GenericResponse extends BaseSessionResponse,
        GenericOnlineRequestHandler extends InternalHandler<RegisterTransactionOutputData<GenericResponse>>>
        implements TransactionExecutionStrategy<GenericInternalHandler> {

    protected final OnlineRequestExecutionStrategy<GenericInternalHandler, GenericResponse, GenericOnlineRequestHandler> onlineRequestExecutionStrategy;
    protected final ConfirmRequestExecutionStrategy<GenericInternalHandler, ?> confirmRequestExecutionStrategy;
    protected final LocationListenerImpl locationListener;
    protected final DynamicDataHolder dynamicDataHolder;

    /**
     * Starts as null. setHandler and the subclasses' startTransaction ignore null arguments, so
     * once set the handler is only ever replaced, never cleared.
     */
    protected GenericInternalHandler handler;

    /**
     * Kind of request sent most recently; tryToRepeatExecuteLastRequest reads it to decide what to
     * send again.
     */
    private TransactionRequest lastExecutedRequest;

    public AbstractTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                OnlineRequestExecutionStrategy<GenericInternalHandler, GenericResponse, GenericOnlineRequestHandler> onlineRequestExecutionStrategy,
                                                ConfirmRequestExecutionStrategy<GenericInternalHandler, ?> confirmRequestExecutionStrategy,
                                                LocationListenerImpl locationListener) {
        this.onlineRequestExecutionStrategy = onlineRequestExecutionStrategy;
        this.confirmRequestExecutionStrategy = confirmRequestExecutionStrategy;
        this.locationListener = locationListener;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Both accessors synchronize on this instance, so a retry on another thread sees the latest
     * value written.
     */
    protected synchronized TransactionRequest getLastExecutedRequest() {
        return lastExecutedRequest;
    }

    protected synchronized void setLastExecutedRequest(TransactionRequest lastExecutedRequest) {
        this.lastExecutedRequest = lastExecutedRequest;
        // Copies the value into the shared transaction data holder so that code outside this
        // strategy can see which request was sent last.
        dynamicDataHolder.getTransactionDataHolder().setTransactionLastExecutedRequest(lastExecutedRequest);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        // Strategies that support reversal override this; here the call is rejected.
        throw new UnsupportedOperationException("Operation unavailable!");
    }

    @Override
    public void completeTransaction() {
        handler.onTransactionCompleted();
    }

    @Override
    public void abortTransaction(String errorCode, String errorMsg) {
        // Reports a final error built from the host code and message, with error data constructed
        // from two nulls.
        handler.onError(AllError.getErrorHandlerHostReader(errorCode, errorMsg), new TransactionErrorData(null, null));
    }

    @Override
    public void abortTransactionWithPossibilityToRetry(String errorCode, String errorMsg) {
        // Same error construction as abortTransaction, but the handler is told the operation may
        // be retried.
        handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerHostReader(errorCode, errorMsg));
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto transactionConfirmationDto) {
        // The handler is notified first, then CONFIRM is recorded so a retry repeats this step,
        // then the confirm strategy runs. tryToRepeatExecuteLastRequest calls this with a null
        // dto.
        handler.onSendConfirmRequest();
        setLastExecutedRequest(TransactionRequest.CONFIRM);
        confirmRequestExecutionStrategy.createAndExecuteRequest(transactionConfirmationDto, handler);
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // Example: after setUserInformation the value is CONFIRM, so a retry calls
        // setUserInformation(null). After a register the handler first increases the transaction
        // number and operational day. Other kinds, such as REVERSAL_OF_LAST, are not repeated.
        switch (getLastExecutedRequest()) {
            case REGISTER:
                if (handler != null) {
                    handler.onIncreaseTransactionNumberAndOperDay();
                }
                // Passing null keeps the current handler, because subclasses replace it only when
                // given a non-null one.
                startTransaction(null);
                break;
            case CONFIRM:
                setUserInformation(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setHandler(GenericInternalHandler handler) {
        // A null argument is ignored, so callers cannot clear the current handler.
        if (handler != null) {
            this.handler = handler;
        }
    }

    @Override
    public void setSkipCompleteTransaction(boolean isSkip) {
        // No strategy shown here overrides this, so each of them rejects the call.
        throw new UnsupportedOperationException("Operation unavailable!");
    }

    /**
     * Returns the instrument parameters only when the holder has any payment instruments and
     * access to the given type is granted; otherwise it returns null. It is static so subclasses
     * can call it inside their super(...) arguments, where instance methods cannot be used.
     */
    protected static PIDataParameters getParametersFromDataHolder(DynamicDataHolder dynamicDataHolder, PIDataType paymentInstrumentType) {
        PaymentInstrumentsDataHolder paymentInstrumentsDataHolder = dynamicDataHolder.getPaymentInstrumentsDataHolder();
        if (paymentInstrumentsDataHolder.hasPaymentInstruments()) {
            if (paymentInstrumentsDataHolder.getAccessPaymentInstrument(paymentInstrumentType)) {
                return paymentInstrumentsDataHolder.getPaymentInstumentStructureData(paymentInstrumentType).getParameters();
            }
        }

        return null;
    }

}
