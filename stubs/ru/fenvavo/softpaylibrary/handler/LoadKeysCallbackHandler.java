// Stand-in for ru.fenvavo.softpaylibrary.handler.LoadKeysCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface LoadKeysCallbackHandler {
    void onKeysLoaded();
    void onError(ErrorData errorData);
}
