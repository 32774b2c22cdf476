package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm;
import ru.fenvavo.aisino_common.enums.MasterKeyType;

/**
 * Data (hex) to encrypt under a session key that comes encrypted under a master key of the PIN pad.
 */
public class EncryptByCustomSessionKeyData {
    private String dataToEncrypt;
    private String key;
    private EncryptionByCustomKeyAlgorithm algorithm;
    private MasterKeyType masterKeyType;

    public EncryptByCustomSessionKeyData(String dataToEncrypt, String key, EncryptionByCustomKeyAlgorithm algorithm, MasterKeyType masterKeyType) {
        this.dataToEncrypt = dataToEncrypt;
        this.key = key;
        this.algorithm = algorithm;
        this.masterKeyType = masterKeyType;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public String getKey() {
        return key;
    }

    public EncryptionByCustomKeyAlgorithm getAlgorithm() {
        return algorithm;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }
}
