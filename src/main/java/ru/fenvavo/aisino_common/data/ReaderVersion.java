package ru.fenvavo.aisino_common.data;

/**
 * The version entries of the reader's version buffer, in buffer order, each with the length of
 * its flag.
 */
public enum ReaderVersion {
    PANEL(2),
    FIRMWARE(2),
    EMV_KERNEL(2),
    PAYPASS_KERNEL(2),
    PAYWAVE_KERNEL(2);

    private final int flagLength;

    ReaderVersion(int flagLength) {
        this.flagLength = flagLength;
    }

    public int getFlagLength() {
        return flagLength;
    }
}
