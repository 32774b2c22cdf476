/*
 * Builds a service-level FiscalStatusData from printer-layer fiscal module status by copying the
 * device list, printer information check, fiscal-module availability and tax systems list.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData;

public class FiscalStatusDataConverter implements Converter<FiscalModuleStatusData, FiscalStatusData> {

    @Override
    public FiscalStatusData convert(FiscalModuleStatusData fiscalModuleStatusData) {
        // The first constructor argument is null here. The input must be non-null, which
        // PrinterBaseDataConverter checks before delegating.
        return new FiscalStatusData(
                null,
                fiscalModuleStatusData.getDeviceList(),
                fiscalModuleStatusData.getPrinterInformationCheck(),
                fiscalModuleStatusData.isFiscalModuleAvailable(),
                fiscalModuleStatusData.getTaxSystemsList()
        );

    }

}
