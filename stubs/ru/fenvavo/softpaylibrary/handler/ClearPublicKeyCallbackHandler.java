// Stand-in for ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface ClearPublicKeyCallbackHandler {
    void onPublicKeysCleared();
    void onError(ErrorData errorData);
}
