/*
 * Callback contract the printer library uses to hand results back to the host: print completion or
 * errors, Z-report outcomes, fiscal module status, finished preference setup and lists of found
 * devices.
 */
package ru.fenvavo.aisinoprinterlib;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.ErrorPrinterData;
import ru.fenvavo.aisinoprinterlib.dto.FiscalStatusData;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;

public interface AisinoExternalCallbackReceiver {

    void onCompletePrinting(TypePrint typePrint, InformationCheckData data);
    void onErrorPrinting(ErrorPrinterData data);

    void onReportPrintingZ();
    void onReportAlreadyClosed();

    void onFiscalModuleChecked(FiscalStatusData fiscalStatusData);

    void onInitializationPreferences();

    void onDeviceList(List<String> devices);
}
