/*
 * Adds nothing to PrinterBaseData. It types the data for printing a Z report and forwards all
 * three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные для печати Z отчета
 */
public class OnReportPrintingZData extends PrinterBaseData {

    public OnReportPrintingZData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
