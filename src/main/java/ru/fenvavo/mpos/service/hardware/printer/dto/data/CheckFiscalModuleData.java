/*
 * Adds no fields to PrinterBaseData. It gives the fiscal-module check its own result type and
 * hands all three arguments unchanged to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные проверки на то, что программируемый модуль - фискальный
 */
public class CheckFiscalModuleData extends PrinterBaseData {

    public CheckFiscalModuleData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
