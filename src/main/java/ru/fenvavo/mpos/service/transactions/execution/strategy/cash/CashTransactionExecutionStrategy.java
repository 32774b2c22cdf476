/*
 * Shared flow for cash transactions. startTransaction stores the handler, starts the location
 * listener and stamps the amount and current date. It then links the callback handler to this
 * strategy and signals onTransactionInit. sendOnline stops the location listener, records REGISTER
 * as the last request, notifies the handler and lets the online strategy send the register
 * request. Reversal records REVERSAL_OF_LAST and fills missing reversal numbers from the current
 * transaction before sending. setData keeps the DTO and TransactionData numbers in step.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public abstract class CashTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * These three fields are set by each subclass constructor after super. They are null until
     * then.
     */
    protected TransactionDto transactionDto;
    protected TransactionData transactionData;
    protected TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    CashTransactionExecutionStrategy(
            DynamicDataHolder dynamicDataHolder,
            OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
            ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> confirmRequestExecutionStrategy,
            LocationListenerImpl locationListener) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // A null argument keeps the handler already held by the base class instead of clearing it.
        if (handler != null) {
            this.handler = handler;
        }
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());
        // The callback handler is wired before any online request is sent. Register responses then
        // reach this strategy and the current handler.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        this.handler.onTransactionInit();
    }

    @Override
    public void sendOnline() {
        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler handler) {
        // Location updates stop once the register request starts. The listener was started in
        // startTransaction.
        locationListener.tearDown();
        // Recorded before sending, so the base class knows which request was in flight.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        this.handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(handler);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        // The transaction type is switched to REVERSAL_OF_LAST on the shared TransactionData, so
        // later reads see a reversal.
        transactionData.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);

        // Only AUTO_REQUEST sets the auto-reversal flag. Other modes leave its current value.
        if (revertMode == RevertMode.AUTO_REQUEST)
            transactionDto.setAutoReversal(true);

        // With no explicit target, the previous transaction is reversed. For example, current
        // number 15 gives 14.
        if (transactionDto.getTransactionNumberForReversal() == null)
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);

        // With no explicit day, the current operational day is used.
        if (transactionDto.getOperationalDayNumberForReversal() == null)
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());

        // A fresh reversal strategy is built on each call. It reports to the transaction handler,
        // not to the register callback handler.
        new ReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData)
                .createAndExecuteTransactionRequest(handler);
    }

    /**
     * The numbers are written into the DTO first, then copied from the DTO into TransactionData,
     * so both hold the same values.
     */
    public void setData(Integer operationalDayNumber, Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);

        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
