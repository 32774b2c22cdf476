/*
 * Signals a successful card read, or passes ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayReadCardCallbackHandler {
    void onReadCardSuccess();

    void onError(ErrorData errorData);
}
