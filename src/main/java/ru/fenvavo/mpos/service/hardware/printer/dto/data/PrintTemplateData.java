/*
 * Adds nothing to PrinterBaseData. It types the data for template printing and forwards all three
 * arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные для печати шаблона
 */
public class PrintTemplateData extends PrinterBaseData {

    public PrintTemplateData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
