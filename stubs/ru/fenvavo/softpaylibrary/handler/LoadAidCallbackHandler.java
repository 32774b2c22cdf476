// Stand-in for ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface LoadAidCallbackHandler {
    void onAidsLoaded();
    void onError(ErrorData errorData);
}
