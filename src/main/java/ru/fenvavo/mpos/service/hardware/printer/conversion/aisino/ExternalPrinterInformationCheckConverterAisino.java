/*
 * Copies an Aisino InformationCheckData into the app's PrinterInformationCheck through its
 * Builder. This includes the name field, which the reverse converter,
 * InternalPrinterInformationCheckConverterAisino, does not send back.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class ExternalPrinterInformationCheckConverterAisino
        implements Converter<InformationCheckData, PrinterInformationCheck> {

    private final String name = "Услуга";

    @Override
    public PrinterInformationCheck convert(InformationCheckData instance) {
        PrinterInformationCheck.Builder builderInformationCheckData = new PrinterInformationCheck.Builder();
        // For null input the setters are skipped, but an empty builder is still built, so callers
        // get an object rather than null.
        if (instance != null) {
            builderInformationCheckData
                    .setCheckNumber(instance.getCheckNumber())
                    .setDocNumber(instance.getDocNumber())
                    .setDateAndTime(instance.getDateAndTime())
                    .setInn(instance.getInn())
                    .setPd(instance.getPd())
                    .setName(instance.getName());
        }
        return builderInformationCheckData.build();
    }

}
