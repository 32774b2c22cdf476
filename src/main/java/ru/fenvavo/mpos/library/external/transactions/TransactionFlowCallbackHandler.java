package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Common events of a transaction run on the card reader; shared by payment, reversal, TID and
 * firmware update flows.
 */
public interface TransactionFlowCallbackHandler<T extends Result> extends RepeatCallbackHandler {

    /**
     * При завершении любого платежа
     */
    void onTransactionCompleted();

    void onTransactionInit();

    /**
     * При запросе ввода доп. данных клиента при платеже
     */
    void onUserInformationRequested(boolean isHold);

    void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

    /**
     * Когда получены данные по транзакции с платى
     */
    void onTransactionDataReceived(TransactionData TransactionData);

    /**
     * Получена информация по транзакции при возникновении ошибки
     */
    void onTransactionDataReceivedError(TransactionData TransactionData);

    void onSendOrderComplete();

    /**
     * Final error of the transaction, with error details.
     */
    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);


    /**
     * Error after which the step may be retried; no transaction error data is passed.
     */
    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

}
