package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;

/**
 * Delivers TransactionResultData after a successful transaction, or the softpay library's
 * ErrorData when the transaction fails.
 */
public interface SoftPayTransactionCallbackHandler {
    void onTransactionSuccess(TransactionResultData transactionResultData);

    void onError(ErrorData errorData);
}
