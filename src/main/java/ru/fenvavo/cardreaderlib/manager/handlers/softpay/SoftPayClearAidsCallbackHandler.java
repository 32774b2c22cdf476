/*
 * Signals that stored AIDs were cleared, or delivers ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayClearAidsCallbackHandler {
    void onAidsCleared();

    void onError(ErrorData errorData);
}
