/*
 * Converts an InBinRangeConv into the card reader library's InBinRange by rebuilding its BIN map,
 * keeping the same keys and converting each BinRangeConv value through BinRangeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import ru.fenvavo.cardreaderlib.data.BinRange;
import ru.fenvavo.cardreaderlib.data.InBinRange;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.InBinRangeConv;

public class InBinRangeConverter implements Converter<InBinRangeConv,InBinRange> {
    @Override
    public InBinRange convert(InBinRangeConv inBinRangeConv) {
        if (inBinRangeConv == null) {
            return null;
        }
        HashMap<String, BinRangeConv> binConvertedHashMap = inBinRangeConv.getBinArray();
        HashMap<String, BinRange> binHashMap = new HashMap<>();

        Set<String> keys = binConvertedHashMap.keySet();
        // Keys are copied to a list so the loop can index them; the map's size equals the key
        // count, so every entry is visited once.
        ArrayList<String> listKeys = new ArrayList<>(keys);

        for (int i = 0; i < binConvertedHashMap.size(); i++) {
            // A null value converts to null and is still put under its key.
            binHashMap.put(listKeys.get(i), new BinRangeConverter().convert(binConvertedHashMap.get(listKeys.get(i))));
        }
        return inBinRangeConv != null ? new InBinRange(binHashMap) : null;
    }
}
