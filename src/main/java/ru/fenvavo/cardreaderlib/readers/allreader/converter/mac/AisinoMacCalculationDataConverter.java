/*
 * Wraps the library's data-to-MAC value in the Aisino MAC calculation data object, returning null
 * for null input.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.mac;

import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;

public class AisinoMacCalculationDataConverter implements Converter<MacCalculationData,
        ru.fenvavo.aisino_common.data.MacCalculationData> {

    @Override
    public ru.fenvavo.aisino_common.data.MacCalculationData convert(MacCalculationData value) {
        if (value == null)
            return null;

        // Only the data to MAC is carried over from the source object.
        return new ru.fenvavo.aisino_common.data.MacCalculationData(value.getDataToMac());
    }
}
