package ru.fenvavo.cardreaderlib.enums;

/**
 * NOTE чтение по методу:
 * CHIP_MAGNETIC - контактное, контактно-бесконтактное, бесконтактное и qpboc, магнитная полоса
 * CHIP - контактное, контактно-бесконтактное, бесконтактное и qpboc
 * MAGNETIC - контактно-бесконтактное, бесконтактное и qpboc, магнитная полоса
 */
public enum ContactlessMode {
    CHIP_MAGNETIC(true, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    /**
     * DEFAULT has the same flags as MAGNETIC: chip false and magnetic true.
     */
    DEFAULT(false, true);

    private boolean chip;
    private boolean magnetic;

    ContactlessMode(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    /**
     * @return boolean
     */
    public boolean getModeChip() {
        return chip;
    }

    /**
     * @return boolean
     */
    public boolean getModeMagnetic() {
        return magnetic;
    }
}
