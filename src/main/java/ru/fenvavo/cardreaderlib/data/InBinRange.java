/*
 * Looks up a BinRange by exact bin key in the map given to the constructor.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.HashMap;

public class InBinRange {
    private HashMap<String, BinRange> binArray;

    public InBinRange(HashMap<String, BinRange> binArray) {
        this.binArray = binArray;
    }

    /**
     * Returns null when the bin has no entry.
     */
    public BinRange getBinRangeByBin(String bin) {
        return binArray.get(bin);
    }
}
