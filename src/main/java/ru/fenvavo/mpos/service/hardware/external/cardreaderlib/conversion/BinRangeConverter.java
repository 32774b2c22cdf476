/*
 * Maps the app-side BinRangeConv onto the card reader library's BinRange by passing its TAC denial
 * and terminal capabilities strings through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.BinRange;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeConv;

public class BinRangeConverter implements Converter<BinRangeConv,BinRange> {

    @Override
    public BinRange convert(BinRangeConv binRangeConv) {
        // Null input gives null.
        return binRangeConv != null ? new BinRange(binRangeConv.getTacDenial(), binRangeConv.getTerminalCapabilities()) : null;
    }
}
