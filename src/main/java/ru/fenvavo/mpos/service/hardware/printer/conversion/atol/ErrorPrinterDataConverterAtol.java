/*
 * Turns the fiscal printer library's error report into the application's error data. The
 * description is copied, the code goes through the error code converter, and the print type is
 * matched by its numeric code via PrintingType.getByCode.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.ErrorPrinterData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class ErrorPrinterDataConverterAtol implements Converter<ErrorPrinterData, PrinterErrorData> {

    @Override
    public PrinterErrorData convert(ErrorPrinterData errorPrinterData) {

        return new PrinterErrorData(
                errorPrinterData.getDescription(),
                new ErrorCodeConverterAtol().convert(errorPrinterData.getErrorCode()),
                PrintingType.getByCode(errorPrinterData.getTypePrint().getCodeType()));

    }

}
