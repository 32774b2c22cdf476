/*
 * Signals that keys were loaded, or passes ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayLoadKeysCallbackHandler {
    void onKeysLoaded();

    void onError(ErrorData errorData);
}
