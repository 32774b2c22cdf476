/*
 * A single parameter, set only in the constructor and read through getGroupIndex.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * The DUKPT key group whose KSN is read.
 */
public class GetKsnCommandData extends CommandData {
    private int groupIndex;

    public GetKsnCommandData(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }
}
