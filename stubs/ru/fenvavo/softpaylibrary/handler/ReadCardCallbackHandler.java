// Stand-in for ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface ReadCardCallbackHandler {
    void onReadCardSuccess();
    void onError(ErrorData errorData);
}
