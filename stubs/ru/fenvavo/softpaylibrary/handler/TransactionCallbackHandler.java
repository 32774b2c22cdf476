// Stand-in for ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface TransactionCallbackHandler {
    void onTransactionSuccess(TransactionResultData data);
    void onError(ErrorData errorData);
}
