// Stand-in for ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface LoadPublicKeyCallbackHandler {
    void onPublicKeyLoaded();
    void onError(ErrorData errorData);
}
