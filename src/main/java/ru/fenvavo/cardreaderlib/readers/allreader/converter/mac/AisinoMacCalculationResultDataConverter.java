/*
 * Turns an Aisino MAC command result into the library's MacCalculationResultData by copying the
 * calculated MAC, and gives null for null input.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.mac;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;

public class AisinoMacCalculationResultDataConverter implements Converter<MacCalculationCommandResultData,
        MacCalculationResultData> {
    @Override
    public MacCalculationResultData convert(MacCalculationCommandResultData value) {
        if (value == null)
            return null;

        // The MAC calculation result is the only value read from the command result.
        return new MacCalculationResultData(value.getMacCalculationResult());
    }
}
