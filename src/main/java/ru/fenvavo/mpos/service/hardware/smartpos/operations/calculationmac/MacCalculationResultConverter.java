/*
 * Maps the reader library's MAC result to the app's MacCalculationResult by copying its MAC data
 * string. convertForward does no null check of its own and relies on the NullableConverter base
 * for input handling.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;

public class MacCalculationResultConverter extends NullableConverter<MacCalculationResultDataConv, MacCalculationResult> {

    @Override
    protected MacCalculationResult convertForward(MacCalculationResultDataConv input) {
        return new MacCalculationResult(input.getMacData());
    }
}
