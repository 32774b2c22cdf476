/*
 * Converts the hardware-layer mac result into the service-level MacCalculationResult by copying
 * its single mac data string; the source type is fully qualified because both classes share a
 * simple name.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class MacCalculationResultConverter extends NullableConverter<ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult,
        MacCalculationResult> {

    @Override
    protected MacCalculationResult convertForward(ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult macCalculationResult) {
        return new MacCalculationResult(
                macCalculationResult.getMacData()
        );
    }
}
