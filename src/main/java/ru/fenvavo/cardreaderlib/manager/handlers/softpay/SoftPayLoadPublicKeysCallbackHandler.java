/*
 * Signals that a public key was loaded, or passes ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayLoadPublicKeysCallbackHandler {
    void onPublicKeyLoaded();

    void onError(ErrorData errorData);
}
