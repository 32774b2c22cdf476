/*
 * Printer data type that adds nothing to PrinterBaseData, passing printing type, text lines and
 * check information straight to it.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

public class OnFiscalModuleCheckedData extends PrinterBaseData {

    public OnFiscalModuleCheckedData(PrintingType printingType, List<String> printText, PrinterInformationCheck printerInformationCheck) {

        super(printingType, printText, printerInformationCheck);
    }

}
