/*
 * Parameters for encrypting with a session key that is supplied encrypted. It holds the data and
 * key, the master key slot that decrypts the key, and the scratch working slot the key is written
 * to. All are fixed at construction.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;

/**
 * Data to encrypt under a key that comes encrypted under a master key; the key is put into a scratch working slot.
 */
public class EncryptByCustomKeyCommandData extends CommandData {
    private EncryptByCustomSessionKeyData encryptData;
    private int masterKeyIndex;
    private int scratchKeyIndex;

    public EncryptByCustomKeyCommandData(EncryptByCustomSessionKeyData encryptData, int masterKeyIndex, int scratchKeyIndex) {
        this.encryptData = encryptData;
        this.masterKeyIndex = masterKeyIndex;
        this.scratchKeyIndex = scratchKeyIndex;
    }

    public EncryptByCustomSessionKeyData getEncryptData() {
        return encryptData;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getScratchKeyIndex() {
        return scratchKeyIndex;
    }
}
