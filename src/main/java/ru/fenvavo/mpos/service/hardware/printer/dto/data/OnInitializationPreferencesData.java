/*
 * Adds nothing to PrinterBaseData. It types the data produced by peripheral initialization and
 * forwards all three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные инициализации переферии
 */
public class OnInitializationPreferencesData extends PrinterBaseData {

    public OnInitializationPreferencesData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
