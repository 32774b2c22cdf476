/*
 * Copies the receipt details reported by the fiscal printer library into the application's check
 * information. These are the check and document numbers, the date and time, and the getInn and
 * getPd values. It also labels every result with a fixed name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class ExternalPrinterInformationCheckConverterAtol implements Converter<InformationCheckData, PrinterInformationCheck> {

    /**
     * A fixed item name applied to every converted check, whatever the printer reported.
     */
    private final String name = "Услуга";

    @Override
    public PrinterInformationCheck convert(InformationCheckData informationCheckData) {
        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
        // Null input skips every setter, and the builder's output is returned with nothing set.
        if (informationCheckData != null) {
            builder.setCheckNumber(informationCheckData.getCheckNumber())
                    .setDocNumber(informationCheckData.getDocNumber())
                    .setDateAndTime(informationCheckData.getDateAndTime())
                    .setInn(informationCheckData.getInn())
                    .setPd(informationCheckData.getPd())
                    .setName(name);
        }
        return builder.build();

    }

}
