package ru.fenvavo.cardreaderlib.data;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable request to encrypt data with a caller-supplied key.
 */
public class EncryptByCustomSessionKeyData {

    private final String dataToEncrypt;

    private final String key;

    private final EncryptionByCustomKeyAlgorithm encryptionAlgorithm;

    /**
     * @param dataToEncrypt       data to encrypt
     * @param key                 key to use for encryption process
     * @param encryptionAlgorithm encryption algorithm
     */
    public EncryptByCustomSessionKeyData(String dataToEncrypt, String key, @NotNull EncryptionByCustomKeyAlgorithm
            encryptionAlgorithm) {
        this.dataToEncrypt = dataToEncrypt;
        this.key = key;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public String getKey() {
        return key;
    }

    public EncryptionByCustomKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    @Override
    public String toString() {
        // The key and the plaintext are masked.
        return String.format("String to encrypt: ***, Key: ***, Encryption algorithm: %s",
                encryptionAlgorithm);
    }

}
