/*
 * Wraps a MAC result string, set once through the constructor since there is no setter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class MacCalculationResultDataConv {

    private String macData;

    public MacCalculationResultDataConv(String pMacData) {
        this.macData = pMacData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        // Prints the MAC value itself; a null value prints as null.
        return String.format("Mac String: %s", macData);
    }
}
