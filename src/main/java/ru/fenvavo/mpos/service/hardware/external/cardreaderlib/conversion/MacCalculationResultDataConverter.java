/*
 * Converts the library's MAC calculation result into the service-side conv, carrying only the MAC
 * data, in the direction from library to service.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;

public class MacCalculationResultDataConverter implements Converter<MacCalculationResultData, MacCalculationResultDataConv> {

    @Override
    public MacCalculationResultDataConv convert(MacCalculationResultData macCalculationResultData) {
        // A null input returns null instead of an empty result object.
        if (macCalculationResultData == null) {
            return null;
        }

        return new MacCalculationResultDataConv(macCalculationResultData.getMacData());
    }

}
