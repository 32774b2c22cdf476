/*
 * Builds the app's PrinterInformationCheck from the WangPos library's check data. It copies the
 * check number, document number, date and time, INN and pd, and adds a fixed service name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;

public class ExternalPrinterInformationCheckConverterWangPos implements Converter<InformationCheckData, PrinterInformationCheck> {

    private final String name = "Услуга";

    @Override
    public PrinterInformationCheck convert(InformationCheckData data) {
        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
        // A null input still goes through build(), so the caller gets an empty-builder result
        // instead of null; the fixed name is also left unset in that case.
        if (data != null) {
            builder.setCheckNumber(data.getCheckNumber())
                    .setDocNumber(data.getDocNumber())
                    .setDateAndTime(data.getDateAndTime())
                    .setInn(data.getInn())
                    .setPd(data.getPd())
                    .setName(name);
        }
        return builder.build();
    }
}
