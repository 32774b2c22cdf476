/*
 * Callback that printer modules use to deliver a FiscalPrinterOutputData result and to pass data
 * of any type to writeToDb.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

public interface FiscalPrinterInternalHandler {

    void onResult(FiscalPrinterOutputData outputData);
    <T> void writeToDb(T data);
}
