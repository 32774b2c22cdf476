/*
 * Holds the encrypted string returned from encryption with a custom session key, set once in the
 * constructor.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class EncryptByCustomSessionKeyResultDataConv {

    private String encryptedData;

    public EncryptByCustomSessionKeyResultDataConv(final String pEncryptedData) {
        this.encryptedData = pEncryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        // Prints the encrypted value in full; a null value prints as null.
        return String.format("Encrypted data: %s", encryptedData);
    }
}
