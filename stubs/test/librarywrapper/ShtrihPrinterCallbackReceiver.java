/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper;

import java.util.List;

import test.librarywrapper.enums.TypePrint;

public interface ShtrihPrinterCallbackReceiver {
    void onInitializationPreferences();

    void onDeviceList(List<String> list);

    void onCompletePrinting(TypePrint typePrint);

    void onErrorPrinting(TypePrint typePrint, String error);

    void onReportPrintingZ();

    void onReportAlreadyClosed();

    void onConnected();

    void onConnectionError(String errorCode);
}
