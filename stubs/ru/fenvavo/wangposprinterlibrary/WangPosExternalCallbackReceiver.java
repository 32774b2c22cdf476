/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary;

import java.util.List;

import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.OperDbRecord;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public interface WangPosExternalCallbackReceiver {
    void onActivationError(Throwable throwable);

    void onSuccessfulActivation();

    void onPreferencesInitialized();

    void onDeviceList(List<String> printerList);

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData, OperDbRecord operDbRecord);

    void onErrorPrinting(TypePrint typePrint, String errorCode);

    void onReportPrintingZ();

    void onReportAlreadyClosed();
}
