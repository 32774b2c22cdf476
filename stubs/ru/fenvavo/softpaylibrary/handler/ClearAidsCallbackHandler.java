// Stand-in for ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface ClearAidsCallbackHandler {
    void onAidsCleared();
    void onError(ErrorData errorData);
}
