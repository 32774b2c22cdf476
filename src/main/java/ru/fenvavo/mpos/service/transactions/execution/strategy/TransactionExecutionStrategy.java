/*
 * Defines the operations a caller uses to drive one transaction through start, an optional online
 * send, confirmation, completion, abort, retry and reversal. Each operation is typed to a handler
 * T that receives the results.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public interface TransactionExecutionStrategy<T extends TransactionInternalHandler> {

    void startTransaction(T handler);

    /**
     * Strategies without a separate online step must override this, or callers get an
     * IllegalStateException.
     */
    default void sendOnline() {
        throw new IllegalStateException("UnsupportedOperation");
    }

    void sendTransactionReversalRequest(RevertMode reverseMode);

    void completeTransaction();

    void abortTransaction(String errorCode, String errorMsg);

    void abortTransactionWithPossibilityToRetry(String errorCode, String errorMsg);

    void setUserInformation(TransactionConfirmationDto transactionConfirmationDto);

    void tryToRepeatExecuteLastRequest();

    void setHandler(T handler);

    void setSkipCompleteTransaction(boolean isSkip);

}
