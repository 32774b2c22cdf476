/*
 * Maps service-side BIN range parameters into the library's BinRangeTransactionParameters, namely
 * the three TAC values and the terminal capabilities. BinRangesDataConverter applies it to each
 * map value.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.BinRangeTransactionParameters;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeTransactionParametersConv;

public class BinRangeTransactionParametersConverter
        extends NullableConverter<BinRangeTransactionParametersConv, BinRangeTransactionParameters> {

    @Override
    protected BinRangeTransactionParameters convertForward(BinRangeTransactionParametersConv val) {
        return new BinRangeTransactionParameters(
                val.getTacDefault(),
                val.getTacDenial(),
                val.getTacOnline(),
                val.getTerminalCapabilities()
        );
    }
}
