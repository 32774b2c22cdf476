/*
 * Converts a Spire BIN range table back into an InBinRange. Each entry is run through
 * BinRangeConverter.backward and kept under the same short key. forward returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import java.util.ArrayList;
import java.util.HashMap;

import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.data.BinRange;
import ru.fenvavo.cardreaderlib.data.InBinRange;
import ru.fenvavo.util.spirelib.data.BinRangeSpire;
import ru.fenvavo.util.spirelib.data.InBinRangeSpire;

/**
 * Класс конвертации диапазонов BIN
 */
public class InBinRangeConverter implements Converter<InBinRange, InBinRangeSpire> {

    @Override
    public InBinRangeSpire forward(InBinRange inBinRange) {
        return null;
    }

    @Override
    public InBinRange backward(InBinRangeSpire inBinRangeSpire) {
        // A null input gives null. A null bin array inside the input would throw
        // NullPointerException at keySet.
        if (inBinRangeSpire == null) {
            return null;
        }
        HashMap<Short, BinRangeSpire> binArray = inBinRangeSpire.getBinArray();
        HashMap<Short, BinRange> map = new HashMap<>();
        // The keys are copied into a list so entries can be visited by index. HashMap order does
        // not matter because the result is keyed.
        ArrayList<Short> iterator = new ArrayList<>(binArray.keySet());
        for (int i = 0; i < binArray.size(); i++) {
            map.put(iterator.get(i), new BinRangeConverter().backward(binArray.get(iterator.get(i))));
        }

        return new InBinRange(map);
    }
}
