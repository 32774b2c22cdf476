/*
 * Delivers the softpay library's CompleteTransactionResultData once a transaction is completed, or
 * its ErrorData if completion fails.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;
import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayCompleteTransactionCallbackHandler {
    void onTransactionCompleted(CompleteTransactionResultData completeTransactionResultData);

    void onError(ErrorData errorData);
}
