/*
 * Converts the application's PrinterInformationCheck back into the library's InformationCheckData,
 * copying check number, document number, date and time, INN and pd.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class InternalPrinterInformationCheckConverterShtrihM implements Converter<PrinterInformationCheck, InformationCheckData> {
    @Override
    public InformationCheckData convert(PrinterInformationCheck check) {
        // Null gives null. The name that the reverse converter sets is not copied here, so a round
        // trip drops it.
        if (check == null) {
            return null;
        }

        return new InformationCheckData.Builder()
                .setCheckNumber(check.getCheckNumber())
                .setDocNumber(check.getDocNumber())
                .setDateAndTime(check.getDateAndTime())
                .setInn(check.getInn())
                .setPd(check.getPd())
                .build();
    }
}
