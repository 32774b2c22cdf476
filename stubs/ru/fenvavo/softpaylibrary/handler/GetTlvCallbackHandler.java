// Stand-in for ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface GetTlvCallbackHandler {
    void onGetTlvSuccess(GetTlvData getTlvData);
    void onError(ErrorData errorData);
}
