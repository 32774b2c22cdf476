/*
 * Adds nothing to PrinterBaseData. It types the data for printing the last fiscal check and passes
 * all three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные печати последнего фискального чека
 */
public class PrintLastFiscalCheckData extends PrinterBaseData {

    public PrintLastFiscalCheckData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
