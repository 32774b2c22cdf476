package ru.fenvavo.mpos.service.transactions.data;

/**
 * Card-reading methods the processing server allows for a transaction:
 * CHIP_MAGNETIC - chip (contact, contactless, qPBOC) and magnetic stripe,
 * CHIP - chip only, MAGNETIC - contactless and magnetic stripe; DEFAULT has the flags of MAGNETIC.
 */
public enum ContactlessMode {
    CHIP_MAGNETIC(true, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    DEFAULT(false, true);

    private final boolean chip;
    private final boolean magnetic;

    ContactlessMode(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    /**
     * Picks the mode from the server's two flags; with neither flag set the mode is DEFAULT.
     */
    public static ContactlessMode getContactlessMode(boolean chip, boolean magnetic) {
        if (chip && magnetic) {
            return CHIP_MAGNETIC;
        }
        if (chip) {
            return CHIP;
        }
        if (magnetic) {
            return MAGNETIC;
        }
        return DEFAULT;
    }

    public boolean getModeChip() {
        return chip;
    }

    public boolean getModeMagnetic() {
        return magnetic;
    }
}
