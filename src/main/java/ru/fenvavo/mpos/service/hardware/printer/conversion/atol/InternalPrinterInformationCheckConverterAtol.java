package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * Copies the check identification fields into the printer library's builder; a null source gives
 * null, not an empty object.
 */
public class InternalPrinterInformationCheckConverterAtol implements Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck src) {
        if (src == null) return null;

        return new InformationCheckData.Builder()
                .setCheckNumber(src.getCheckNumber())
                .setDocNumber(src.getDocNumber())
                .setDateAndTime(src.getDateAndTime())
                .setInn(src.getInn())
                .setPd(src.getPd())
                .build();
    }
}
