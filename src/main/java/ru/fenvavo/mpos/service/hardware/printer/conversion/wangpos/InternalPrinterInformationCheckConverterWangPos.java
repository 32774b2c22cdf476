/*
 * Copies the app's PrinterInformationCheck into the WangPos library's InformationCheckData through
 * its builder, carrying over check number, document number, date and time, INN and pd.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;

public class InternalPrinterInformationCheckConverterWangPos implements Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck information) {
        // Returns null for null input, unlike the external converter, which builds an empty
        // object. The name field is not copied in either case.
        if (information == null) {
            return null;
        }
        return new InformationCheckData.Builder()
                .setCheckNumber(information.getCheckNumber())
                .setDocNumber(information.getDocNumber())
                .setDateAndTime(information.getDateAndTime())
                .setInn(information.getInn())
                .setPd(information.getPd())
                .build();
    }
}
