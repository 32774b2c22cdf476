/*
 * Callbacks through which the Umka printer flow reports print completion, print errors, Z-report
 * outcomes and fiscal module status; PrinterCallbackReceiverUmkaImpl turns each one into a handler
 * result.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CheckingFiscalModuleResult;

public interface PrinterCallbackReceiverUmka {

    void onCompletePrinting(final TypePrint typePrint, final InformationCheckData informationCheckData);

    void onErrorPrinting(final PrinterErrorData printingResult);

    void onReportPrintingZ();

    void onReportAlreadyClosed();

    void onFiscalStatusReceived(final CheckingFiscalModuleResult result);
}
