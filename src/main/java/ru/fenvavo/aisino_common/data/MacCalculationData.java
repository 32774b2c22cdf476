package ru.fenvavo.aisino_common.data;

/**
 * Data (hex) to calculate a MAC over with the MAC key in the PIN pad.
 */
public class MacCalculationData {
    private String dataToMac;

    public MacCalculationData(String dataToMac) {
        this.dataToMac = dataToMac;
    }

    public String getDataToMac() {
        return dataToMac;
    }
}
