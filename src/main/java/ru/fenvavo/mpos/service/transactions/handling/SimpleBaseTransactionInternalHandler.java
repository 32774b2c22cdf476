/*
 * Base callbacks for a transaction's lifecycle, built on the confirm callbacks. They report the
 * start of a transaction, the register, online and confirm requests being sent, results for
 * register and transaction output, and errors with or without a retry option.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface SimpleBaseTransactionInternalHandler extends ConfirmInternalHandler {

    void onSendOnlineRequest();

    void onResult(TransactionOutputData transactionOutputData);

    void onTransactionStarted();

    void onSendRegisterRequest();

    /**
     * Receives both an error handler and transaction error data, while the retry variant receives
     * only the handler.
     */
    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);

    void onResult(RegisterTransactionOutputData registerTransactionOutputData);

    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

    void onSendConfirmRequest();
}
