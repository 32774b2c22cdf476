/*
 * Signals that public key clearing finished, or delivers ErrorData when it fails.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayClearPublicKeysCallbackHandler {
    void onPublicKeysCleared();

    void onError(ErrorData errorData);
}
