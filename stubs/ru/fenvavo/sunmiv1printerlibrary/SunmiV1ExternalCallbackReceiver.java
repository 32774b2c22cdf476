/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary;

import java.util.List;

import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public interface SunmiV1ExternalCallbackReceiver {
    void onInitializationPreferences();

    void onDeviceList(List<String> printerList);

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData);

    void onErrorPrinting(TypePrint typePrint, String errorCode);
}
