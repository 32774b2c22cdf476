/*
 * Delivers requested TLV data as GetTlvData on success, or ErrorData describing the failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;

public interface SoftPayGetTlvCallbackHandler {
    void onGetTlvSuccess(GetTlvData getTlvData);

    void onError(ErrorData errorData);
}
