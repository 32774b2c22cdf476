/*
 * Combines printer lookup for registration with the Z report request, and adds an error callback
 * that carries only a message string.
 */
package ru.fenvavo.mpos.library.external.cashbox;

import ru.fenvavo.mpos.library.external.PrinterShiftCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetPrinterForRegistationCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface EncashmentCallbackHandler<T extends Result>
    extends GetPrinterForRegistationCallbackHandler<T>, PrinterShiftCallbackHandler {

    void onError(String error);
}
