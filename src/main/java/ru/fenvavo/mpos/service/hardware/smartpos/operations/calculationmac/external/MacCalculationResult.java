/*
 * Value returned to callers of a MAC calculation, holding the MAC data string the reader produced.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external;

public class MacCalculationResult {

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
