package ru.fenvavo.aisino_common.data;

/**
 * The version entries of the reader's version buffer that are read, in buffer order, each with the
 * length of its flag.
 */
public enum ReaderVersion {
    PANEL(2);

    private final int flagLength;

    ReaderVersion(int flagLength) {
        this.flagLength = flagLength;
    }

    public int getFlagLength() {
        return flagLength;
    }
}
