/*
 * Converts a printer-layer error into the service-layer PrinterErrorData by copying the
 * description and translating the code with ErrorCodeConverter.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;

public class PrinterErrorDataConverter implements Converter<PrinterErrorData, ru.fenvavo.mpos.service.data.PrinterErrorData> {

    @Override
    public ru.fenvavo.mpos.service.data.PrinterErrorData convert(PrinterErrorData printerErrorData) {
        if (printerErrorData == null) {
            return null;
        }
        // A null error code stays null, and an unlisted code becomes UNKNOWN, following
        // ErrorCodeConverter.forward.
        return new ru.fenvavo.mpos.service.data.PrinterErrorData(printerErrorData.getDescription(), new ErrorCodeConverter().forward(printerErrorData.getErrorCode()));
    }

}
