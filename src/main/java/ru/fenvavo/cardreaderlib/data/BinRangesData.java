/*
 * Wraps a map from bin key to BinRangeTransactionParameters; getBinRangeParametersByBin does an
 * exact-key Map.get and returns null when the key is absent.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.Map;

public class BinRangesData implements Serializable {
    private Map<String, BinRangeTransactionParameters> binArray;

    public BinRangesData(Map<String, BinRangeTransactionParameters> binArray) {
        this.binArray = binArray;
    }

    public BinRangeTransactionParameters getBinRangeParametersByBin(String indexBin) {
        return binArray.get(indexBin);
    }
}
