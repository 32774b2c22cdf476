/*
 * Runs an Alipay payment in two steps driven by the caller. startTransaction prepares the amount
 * and date and fires onTransactionInit; a later sendOnline sends the register request through the
 * callback handler built in the constructor. The same dto and data objects are handed to the
 * payment and confirm request strategies built here, and setData and
 * sendTransactionReversalRequest write into them. A reversal records REVERSAL_OF_LAST, which the
 * base retry logic does not repeat.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.alipay;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.AlipayPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayPaymentTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Receives the register response. It is built once from transactionData and wired to this
     * strategy and the current handler in startTransaction, so startTransaction must run before
     * sendOnline.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayPaymentTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                     TransactionDto transactionDto,
                                                     TransactionData transactionData,
                                                     LocationListenerImpl locationListener) {
        super(dynamicDataHolder,
                new AlipayPaymentRequestExecutionStrategy(transactionDto, getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new AlipayPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData),
                locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(this.transactionData);
    }

    @Override
    public void sendOnline() {
        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        if (handler != null) {
            this.handler = handler;
        }
        // Location tracking starts here and stops in registerTransaction, covering the time
        // between start and the register send.
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());
        // Wires the callback handler to this strategy and the current handler; this must happen
        // before sendOnline uses it.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        // Unlike the refund strategy, nothing is sent here; the register request waits for
        // sendOnline.
        this.handler.onTransactionInit();
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        locationListener.tearDown();
        // Recorded as REGISTER, so a base-class retry goes through startTransaction.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        this.handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        // Defaults: if no reversal transaction number is set, the previous number is used
        // (transactionNumber 15 gives 14). If no reversal operational day is set, the current one
        // is used.
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());
        if (transactionDto.getTransactionNumberForReversal() == null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }
        if (transactionDto.getOperationalDayNumberForReversal() == null) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
        // A new reversal request strategy is built on each call and reports to the current
        // handler.
        new ReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData).createAndExecuteTransactionRequest(handler);
    }

    /**
     * Writes the numbers into the dto, then copies them from the dto into transactionData so both
     * hold the same values.
     */
    public void setData(Integer operationalDayNumber, Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }

}
