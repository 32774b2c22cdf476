/*
 * Pairs each contactless mode with flags for chip and magnetic reading.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum ContactlessModeConv {
    /**
     * DEFAULT carries the same flags as MAGNETIC, so code that reads only the flags cannot tell
     * the two apart.
     */
    CHIP_MAGNETIC (true, true),
    CHIP         (true, false),
    MAGNETIC     (false, true),
    DEFAULT      (false, true);

    private boolean chip;
    private boolean magnetic;

    ContactlessModeConv(boolean modeChip, boolean modeMagnetic) {
        this.chip = modeChip;
        this.magnetic = modeMagnetic;
    }

    public boolean getModeChip() {
        return chip;
    }

    public boolean getModeMagnetic() {
        return magnetic;
    }
}
