/*
 * Wraps one encrypted-data string set by the constructor, with no setter; toString includes that
 * string in full.
 */
package ru.fenvavo.cardreaderlib.data;

public class EncryptByCustomSessionKeyResultData {

    private String encryptedData;

    public EncryptByCustomSessionKeyResultData(String encryptedData) {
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
