/*
 * Adds nothing to PrinterBaseData. It types the data produced when the fiscal module is switched
 * on and forwards all three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные при включении фискального модуля
 */
public class OnIncludedFiscalModuleData extends PrinterBaseData {

    public OnIncludedFiscalModuleData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
