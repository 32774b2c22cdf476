// Stand-in for ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface CompleteTransactionCallbackHandler {
    void onTransactionCompleted(CompleteTransactionResultData data);
    void onError(ErrorData errorData);
}
