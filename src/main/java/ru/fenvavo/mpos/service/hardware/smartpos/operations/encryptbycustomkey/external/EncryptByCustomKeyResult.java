/*
 * Holds the encrypted data string produced by a custom session key encryption. It is set once in
 * the constructor, since no setter exists.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external;

public class EncryptByCustomKeyResult {

    private String encryptedData;

    public EncryptByCustomKeyResult(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        return String.format("Encrypted data data: %s", encryptedData);
    }
}
