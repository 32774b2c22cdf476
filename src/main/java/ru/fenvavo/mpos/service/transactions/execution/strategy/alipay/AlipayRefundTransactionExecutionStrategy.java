/*
 * Runs an Alipay refund in one step. startTransaction copies the amount and current date into
 * transactionData, wires the callback handler and immediately sends the register request, so there
 * is no separate sendOnline step. Because REGISTER is recorded, a base-class retry increases the
 * numbers and calls startTransaction(null), which repeats the whole preparation and send with the
 * current handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.alipay;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayRefundTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    /**
     * Receives the register response. It is built once from transactionData and rewired on every
     * startTransaction.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                    TransactionDto transactionDto,
                                                    TransactionData transactionData,
                                                    LocationListenerImpl locationListener) {
        super(dynamicDataHolder,
                new AlipayRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData),
                locationListener);
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;

        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(this.transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        if (handler != null) {
            this.handler = handler;
        }
        // Location tracking is started here and stopped in registerTransaction within the same
        // call.
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());
        // The wiring must come before registerTransaction, which passes this callback handler to
        // the online strategy.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        locationListener.tearDown();

        // Recorded before the handler is notified and the request is sent, so a retry repeats the
        // register.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        this.handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler);
    }

    /**
     * Empty because startTransaction already sends the register request; it also overrides the
     * interface default, which throws.
     */
    @Override
    public void sendOnline() {
    }

}
