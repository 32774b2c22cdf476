/*
 * Wraps the string whose MAC is to be calculated, set once in the constructor.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class MacCalculationDataConv {

    private String dataToMac;

    public MacCalculationDataConv(String pDataToMac) {
        this.dataToMac = pDataToMac;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    @Override
    public String toString() {
        // Prints the input in full, unlike the masked encryption request; null prints as null.
        return String.format("String to mac: %s", dataToMac);
    }
}
