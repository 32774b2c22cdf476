/*
 * Runs an e-commerce payment by registering the transaction through the online request strategy.
 * The constructor gives the base class an online strategy built from the DTO and the parameters
 * the data holder returns for the DTO's PI data type. It also gives it a confirm strategy that
 * shares the same TransactionData. startTransaction writes the amount and the current date into
 * that shared TransactionData and points the callback handler at this strategy and the current
 * handler. It then calls registerTransaction, which stops location tracking, marks REGISTER as the
 * last request, notifies the handler and sends the register request.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.ecom;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.EcomPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.EcomPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class EcomPaymentTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
        TransactionRegisterInternalCallbackHandler> {
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Created once per strategy around the shared TransactionData; each startTransaction call
     * wires it again.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public EcomPaymentTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   TransactionDto transactionDto, TransactionData transactionData,
                                                   LocationListenerImpl locationListener) {
        super(dynamicDataHolder,
                new EcomPaymentRequestExecutionStrategy(transactionDto, getParametersFromDataHolder(
                        dynamicDataHolder, transactionDto.getPiDataType())),
                new EcomPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler transactionHandler) {
        // A null argument keeps the handler already stored in the base class.
        if (transactionHandler != null) {
            this.handler = transactionHandler;
        }

        // Location tracking starts here and is torn down in registerTransaction before the
        // register request is sent.
        locationListener.init();

        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // Wiring happens before registration so the callback handler knows which strategy and
        // handler receive the register response.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendOnline() {

    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler callbackHandler) {
        locationListener.tearDown();
        // Recorded before the handler is notified and the request is sent.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(callbackHandler);
    }
}
