// Stand-in for ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface StopReaderCallbackHandler {
    void onStopped();
    void onError(ErrorData errorData);
}
