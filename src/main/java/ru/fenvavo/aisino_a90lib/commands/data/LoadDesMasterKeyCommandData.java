/*
 * Immutable parameters of a master-key write: the hex key, an optional check value, the slot, the
 * DES mode, and whether the PIN pad or the built-in PED is written.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * A master key (hex) for a PIN pad slot, its DES mode and the check value it must have (may be null).
 */
public class LoadDesMasterKeyCommandData extends CommandData {
    private String masterKey;
    private String kcv;
    private int masterKeyIndex;
    private int desMode;
    /**
     * True routes the write through the PIN pad driver after a reset. False writes to the PED, the
     * only branch where a given check value is compared.
     */
    private boolean pinpad;

    public LoadDesMasterKeyCommandData(String masterKey, String kcv, int masterKeyIndex, int desMode, boolean pinpad) {
        this.masterKey = masterKey;
        this.kcv = kcv;
        this.masterKeyIndex = masterKeyIndex;
        this.desMode = desMode;
        this.pinpad = pinpad;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public String getKcv() {
        return kcv;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    /**
     * Prints only the slot index, never the key or its check value.
     */
    @Override
    public String toString() {
        return "Master key index: " + masterKeyIndex;
    }
}
