package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * A key check: the expected KCV of a session key (or of the given key value, decrypted under the master key) in the PIN pad.
 */
public class CheckKcvData {
    private String kcv;
    private SessionKeyType keyType;
    private String keyValue;
    private MasterKeyType masterKeyType;

    public CheckKcvData(String kcv, SessionKeyType keyType, String keyValue, MasterKeyType masterKeyType) {
        this.kcv = kcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }
}
