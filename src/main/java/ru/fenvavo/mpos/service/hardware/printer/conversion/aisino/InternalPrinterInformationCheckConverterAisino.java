/*
 * Converts the app's PrinterInformationCheck back into the Aisino InformationCheckData and returns
 * null for null input.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class InternalPrinterInformationCheckConverterAisino
        implements Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck instance) {
        if (instance == null) {
            return null;
        }
        // Only check number, document number, date and time, INN and pd are copied; the name that
        // the external converter reads is not set.
        return new InformationCheckData.Builder()
                .setCheckNumber(instance.getCheckNumber())
                .setDocNumber(instance.getDocNumber())
                .setDateAndTime(instance.getDateAndTime())
                .setInn(instance.getInn())
                .setPd(instance.getPd())
                .build();
    }

}
