/*
 * Wraps the data to be MACed from the service-side conv into the library's MacCalculationData, and
 * maps null to null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;

public class MacCalculationDataConverter implements Converter<MacCalculationDataConv, MacCalculationData> {

    @Override
    public MacCalculationData convert(MacCalculationDataConv macCalculationDataConv) {
        // Null in gives null out, so callers must check the result before using it.
        if (macCalculationDataConv == null) {
            return null;
        }

        return new MacCalculationData(macCalculationDataConv.getDataToMac());
    }

}
