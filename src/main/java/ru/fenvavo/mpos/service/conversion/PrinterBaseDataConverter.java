/*
 * Converts printer-layer status data into the service-layer PrinterBaseData, and returns null for
 * a null input.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterBaseData;

public class PrinterBaseDataConverter implements Converter<PrinterBaseData, ru.fenvavo.mpos.service.data.PrinterBaseData> {

    @Override
    public ru.fenvavo.mpos.service.data.PrinterBaseData convert(PrinterBaseData printerBaseData) {
        if (printerBaseData == null) {
            return null;
        }

        // This subtype check must come before the generic copy. Fiscal module status goes through
        // FiscalStatusDataConverter, whose FiscalStatusData result also carries availability and
        // tax systems, which the plain copy below would drop.
        if (printerBaseData instanceof FiscalModuleStatusData) {
            return new FiscalStatusDataConverter().convert((FiscalModuleStatusData) printerBaseData);
        }

        // As in FiscalStatusDataConverter, the first argument is null; only the device list and
        // printer information check are copied.
        return new ru.fenvavo.mpos.service.data.PrinterBaseData(
                null,
                printerBaseData.getDeviceList(),
                printerBaseData.getPrinterInformationCheck()
        );

    }

}
