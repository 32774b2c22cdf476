/*
 * Signals that SDK initialization succeeded, or passes ErrorData when it fails.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayInitializationCallbackHandler {
    void onInitializeSdkSuccess();

    void onError(ErrorData errorData);
}
