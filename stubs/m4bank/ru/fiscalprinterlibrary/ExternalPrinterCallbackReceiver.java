/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.dto.ErrorPrinterData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalStatusData;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

public interface ExternalPrinterCallbackReceiver {
    void onInitializationPreferences();

    void onDeviceList(List<String> list);

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData);

    void onErrorPrinting(ErrorPrinterData errorPrinterData);

    void onReportPrintingZ();

    void onReportAlreadyClosed();

    void onIncludedFiscalModule(FiscalStatusData fiscalStatusData);
}
