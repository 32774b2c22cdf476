/*
 * Service-level holder for the mac string returned by the hardware layer, built by
 * MacCalculationResultConverter.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

public class MacCalculationResult {

    /**
     * Calculated mac
     */
    private String macData;

    public MacCalculationResult(String macData) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        return String.format("Mac data: %s", macData);
    }
}
