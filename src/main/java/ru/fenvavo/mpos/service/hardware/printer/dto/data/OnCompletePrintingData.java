/*
 * Adds nothing to PrinterBaseData. It marks the data delivered when printing completes and passes
 * its three arguments straight to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные из слушателя с выполнением печати
 */
public class OnCompletePrintingData extends PrinterBaseData {

    public OnCompletePrintingData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
