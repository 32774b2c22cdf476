/*
 * Runs an e-commerce refund with the same flow as the payment strategy. The difference is in the
 * strategies passed to the base class: the online refund strategy is built from both the DTO and
 * the TransactionData, and the refund confirm strategy infers its type argument. startTransaction
 * fills the shared TransactionData with the DTO amount and the current date, wires the callback
 * handler to this strategy and its handler, and then registers. Registration stops location
 * tracking, sets REGISTER as the last executed request, tells the handler that the register
 * request is going out, and hands the callback handler to the online strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.ecom;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.EcomRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class EcomRefundTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
        TransactionRegisterInternalCallbackHandler> {
    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    /**
     * One instance per strategy that wraps the same TransactionData given to both request
     * strategies.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public EcomRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder, TransactionDto transactionDto,
                                                  TransactionData transactionData, LocationListenerImpl locationListener) {
        super(dynamicDataHolder, new EcomRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler transactionHandler) {
        // Passing null leaves the previously assigned handler in place.
        if (transactionHandler != null) {
            this.handler = transactionHandler;
        }

        locationListener.init();

        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // Must run before registerTransaction, because the register response is routed through
        // this callback handler.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendOnline() {

    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler callbackHandler) {
        // Location listening ends before the last request is recorded and the register request is
        // executed.
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();

        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(callbackHandler);
    }
}
