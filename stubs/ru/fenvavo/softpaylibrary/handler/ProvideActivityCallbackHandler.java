// Stand-in for ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface ProvideActivityCallbackHandler {
    void onActivityProvided();
    void onError(ErrorData errorData);
}
