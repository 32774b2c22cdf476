/*
 * Looks up per-BIN transaction parameters in a map keyed by BIN string.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Map;

public class BinRangesDataConv {
    private Map<String, BinRangeTransactionParametersConv> binArray;

    public BinRangesDataConv(Map<String, BinRangeTransactionParametersConv> binArray) {
        this.binArray = binArray;
    }

    /**
     * Uses an exact key match through Map.get. A BIN with no entry yields null, so callers must
     * check before using the result.
     */
    public BinRangeTransactionParametersConv getBinRangeParametersByBin(String bin) {
        return binArray.get(bin);
    }

    public Map<String, BinRangeTransactionParametersConv> getBinArray() {
        return binArray;
    }
}
