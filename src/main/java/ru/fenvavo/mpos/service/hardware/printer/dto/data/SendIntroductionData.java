/*
 * Adds nothing to PrinterBaseData. It types the printer data returned for the introduction
 * operation and forwards all three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные из принтера при "впревочном" внесении
 */
public class SendIntroductionData extends PrinterBaseData {

    public SendIntroductionData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
