/*
 * Turns an Aisino ErrorPrinterData into the app's PrinterErrorData: the description is copied, the
 * error code goes through ErrorCodeConverterAisino, and the print type is matched by its code.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.ErrorPrinterData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class ErrorPrinterDataConverterAisino
        implements Converter<ErrorPrinterData, PrinterErrorData> {

    @Override
    public PrinterErrorData convert(ErrorPrinterData errorPrinterData) {
        // The print type crosses by its code value through PrintingType.getByCode rather than by
        // enum name. A null errorPrinterData or getTypePrint() throws NullPointerException.
        return new PrinterErrorData(errorPrinterData.getDescription(),
                new ErrorCodeConverterAisino().convert(errorPrinterData.getErrorCode()),
                PrintingType.getByCode(errorPrinterData.getTypePrint().getCodeType()));
    }

}
