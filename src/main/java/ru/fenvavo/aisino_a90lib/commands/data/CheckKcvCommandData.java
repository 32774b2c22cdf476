/*
 * Parameters of a check-value comparison: the CheckKcvData and the working and master key slots it
 * refers to. All three are set only in the constructor, and the class has no setters.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.CheckKcvData;

/**
 * A key check value to compare: with a key value, of that key taken off its master key; else of the working key in its slot.
 */
public class CheckKcvCommandData extends CommandData {
    private CheckKcvData checkKcvData;
    private int workingKeyIndex;
    private int masterKeyIndex;

    public CheckKcvCommandData(CheckKcvData checkKcvData, int workingKeyIndex, int masterKeyIndex) {
        this.checkKcvData = checkKcvData;
        this.workingKeyIndex = workingKeyIndex;
        this.masterKeyIndex = masterKeyIndex;
    }

    public CheckKcvData getCheckKcvData() {
        return checkKcvData;
    }

    public int getWorkingKeyIndex() {
        return workingKeyIndex;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }
}
