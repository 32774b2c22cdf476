/*
 * Defines the three online steps that every strategy in this package implements. These are the
 * card-reader transaction request, the register request and the status request. Implementations
 * send whichever steps apply to their operation and leave the rest empty, or throw
 * UnsupportedOperationException.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * T is the handler for the transaction step and U is the server response type. V is a handler that
 * receives RegisterTransactionOutputData wrapping U, so each register callback is typed to the
 * strategy's own response.
 */
public interface OnlineRequestExecutionStrategy
        <T extends TransactionInternalHandler,
                U extends BaseSessionResponse,
                V extends InternalHandler<RegisterTransactionOutputData<U>>> {

    void createAndExecuteTransactionRequest(T transactionCallbackHandler);

    void createAndExecuteTransactionRegisterRequest(V registerInfo);

    void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionCallbackHandler);
}
