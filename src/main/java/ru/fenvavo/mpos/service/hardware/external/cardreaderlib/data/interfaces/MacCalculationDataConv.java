/*
 * Carries the string whose MAC is to be calculated; toString renders it as "String to mac: "
 * followed by the value.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public class MacCalculationDataConv {

    private String dataToMac;

    public MacCalculationDataConv(String dataToMac) {
        this.dataToMac = dataToMac;
    }

    public String getDataToMac() {

        return dataToMac;
    }

    @Override
    public String toString() {
        return String.format("String to mac: %s", dataToMac);
    }
}
