/*
 * Converts the library's InformationCheckData into the application's PrinterInformationCheck,
 * adding a fixed item name that the source does not carry.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class ExternalPrinterInformationCheckConverterShtrihM implements Converter<InformationCheckData, PrinterInformationCheck> {

    /**
     * Set to "Услуга" by the constructor and applied as the name of every converted check.
     */
    private final String name;

    public ExternalPrinterInformationCheckConverterShtrihM() {
        name = "Услуга";
    }

    @Override
    public PrinterInformationCheck convert(InformationCheckData data) {

        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();

        // For null input the builder is still built with none of these setters called, so the
        // result is a non-null PrinterInformationCheck, unlike the other converters here, which
        // return null.
        if (data != null) {
            builder
                    .setCheckNumber(data.getCheckNumber())
                    .setDocNumber(data.getDocNumber())
                    .setDateAndTime(data.getDateAndTime())
                    .setInn(data.getInn())
                    .setPd(data.getPd())
                    .setName(name);
        }

        return builder.build();
    }
}
