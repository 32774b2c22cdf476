package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyType;

/**
 * A master key to write into the PIN pad.
 */
public class MasterKeyDto {
    private KeyData keyData;
    private MasterKeyType masterKeyType;

    public MasterKeyDto(KeyData keyData, MasterKeyType masterKeyType) {
        this.keyData = keyData;
        this.masterKeyType = masterKeyType;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }
}
