/*
 * Service-level holder for the encrypted data string, built by
 * EncryptByCustomSessionKeyResultConverter.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

public class EncryptByCustomSessionKeyResult {

    /**
     * Encrypted data
     */
    private String encryptedData;

    public EncryptByCustomSessionKeyResult(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        return String.format("Encrypted data: %s", encryptedData);
    }
}
