/*
 * Wraps a map from BIN string to BinRangeConv; getBinRangeByBin gives null for an unknown BIN, and
 * getBinArray hands out the stored map itself.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.HashMap;

public class InBinRangeConv {

    private HashMap<String, BinRangeConv> binArray;

    public InBinRangeConv(HashMap<String, BinRangeConv> binArray) {
        this.binArray = binArray;
    }

    public BinRangeConv getBinRangeByBin(String bin) {
        return binArray.get(bin);
    }

    public HashMap<String, BinRangeConv> getBinArray() {
        return binArray;
    }


}
