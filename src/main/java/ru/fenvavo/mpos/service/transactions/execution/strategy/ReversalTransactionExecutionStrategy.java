/*
 * Executes a reversal as a single online request. startTransaction records REGISTER, takes the
 * supplied handler if it is non-null, notifies it, stops the location listener and passes the
 * handler to the online strategy. Because REGISTER is recorded, a retry through the base class
 * increases the transaction and operational day numbers and then calls startTransaction(null) with
 * the same handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class ReversalTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    public ReversalTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                LocationListenerImpl locationListener,
                                                OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
                                                        TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> confirmRequestExecutionStrategy) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // Recorded before anything else, so a retry always goes back through this method.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        if (handler != null) {
            this.handler = handler;
        }
        // A handler is required, either from this call or from an earlier one.
        this.handler.onSendOnlineRequest();
        locationListener.tearDown();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(this.handler);
    }

    /**
     * Empty on purpose: there is no separate online step, and this overrides the interface
     * default, which throws.
     */
    @Override
    public void sendOnline() {
    }

}
