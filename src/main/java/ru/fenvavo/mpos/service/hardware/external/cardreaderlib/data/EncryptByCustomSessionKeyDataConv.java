/*
 * Bundles the input for encryption with a caller-supplied session key: the data, the key string
 * and the algorithm choice. All three fields are final, so they are fixed once at construction.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.EncryptionByCustomSessionKeyAlgorithm;

@SuppressWarnings("unused")
public class EncryptByCustomSessionKeyDataConv {

    private final String dataToEncrypt;
    private final String key;
    private final EncryptionByCustomSessionKeyAlgorithm algorithm;

    public EncryptByCustomSessionKeyDataConv(
            final String pDataToEncrypt,
            final String pKey,
            final EncryptionByCustomSessionKeyAlgorithm pAlgorithm
    ){
        this.dataToEncrypt = pDataToEncrypt;
        this.key = pKey;
        this.algorithm = pAlgorithm;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public String getKey() {
        return key;
    }

    public EncryptionByCustomSessionKeyAlgorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public String toString() {
        // Masks the data and the key with asterisks and prints only the algorithm, so logging this
        // object shows neither value; a null algorithm prints as null.
        return String.format("String to encrypt: ***, Key: ***, Algorithm: %s",
                algorithm);
    }
}
