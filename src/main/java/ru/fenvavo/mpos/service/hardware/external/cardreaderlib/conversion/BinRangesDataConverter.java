/*
 * Builds the library's BinRangesData. The values of the BIN array map are converted with
 * BinRangeTransactionParametersConverter through SameKeyTypeMapConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.BinRangesData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.miscellaneous.SameKeyTypeMapConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;

public class BinRangesDataConverter implements Converter<BinRangesDataConv, BinRangesData> {

    @Override
    public BinRangesData convert(BinRangesDataConv val) {
        Map binRangesMap =
                (Map) new SameKeyTypeMapConverter(new BinRangeTransactionParametersConverter())
                .convert(val.getBinArray());
        return new BinRangesData(binRangesMap);
    }
}
