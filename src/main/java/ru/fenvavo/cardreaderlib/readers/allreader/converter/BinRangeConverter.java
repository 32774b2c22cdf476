/*
 * Converts a BinRange into a BinRangeSpire by copying its TAC denial and terminal capabilities. A
 * null input gives null, and backward always returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.data.BinRange;
import ru.fenvavo.util.spirelib.data.BinRangeSpire;

public class BinRangeConverter implements Converter<BinRange, BinRangeSpire> {
    @Override
    public BinRangeSpire forward(BinRange binRange) {
        if(binRange != null){
            return new BinRangeSpire(binRange.getTacDenial(), binRange.getTerminalCapabilities());
        } else {
            return null;
        }
    }

    @Override
    public BinRange backward(BinRangeSpire binRangeSpire) {
        return null;
    }
}
