/*
 * Parameters of a MAC calculation: the data to MAC and the key slot. Both are set only in the
 * constructor and read afterwards.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.MacCalculationData;

/**
 * Data to MAC and the MAC key slot.
 */
public class CalculationMacCommandData extends CommandData {
    private MacCalculationData macCalculationData;
    /**
     * Passed on as given; no range is checked here.
     */
    private int macKeyIndex;

    public CalculationMacCommandData(MacCalculationData macCalculationData, int macKeyIndex) {
        this.macCalculationData = macCalculationData;
        this.macKeyIndex = macKeyIndex;
    }

    public MacCalculationData getMacCalculationData() {
        return macCalculationData;
    }

    public int getMacKeyIndex() {
        return macKeyIndex;
    }
}
