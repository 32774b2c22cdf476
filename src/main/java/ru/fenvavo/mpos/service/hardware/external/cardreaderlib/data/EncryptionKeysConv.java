package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class EncryptionKeysConv {

    private String pinEncryptionKey;
    private String dataEncryptionKey;
    private String macGenerationKey;

    public EncryptionKeysConv() {
    }

    /**
     * Get key for PIN encryption
     *
     * @return - hex string representation
     */
    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    /**
     * Set key for PIN encryption as a hex string representation;
     * a 32-character key is extended to 48 characters
     */
    public void setPinEncryptionKey(String pinEncryptionKey) {
        this.pinEncryptionKey = formatKey(pinEncryptionKey);
    }

    /**
     * Get key for data encryption
     *
     * @return - hex string representation
     */
    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    /**
     * Set key for data encryption as a hex string representation;
     * a 32-character key is extended to 48 characters
     */
    public void setDataEncryptionKey(String dataEncryptionKey) {
        this.dataEncryptionKey = formatKey(dataEncryptionKey);
    }

    /**
     * Get key for mac
     *
     * @return - hex string representation
     */
    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    /**
     * Set key for mac calculation as a hex string representation;
     * a 32-character key is extended to 48 characters
     */
    public void setMacGenerationKey(String macGenerationKey) {
        this.macGenerationKey = formatKey(macGenerationKey);
    }


    /**
     * True as soon as any one key has been set, even to an empty string. It does not mean all
     * three keys are present.
     */
    public boolean notEmpty() {
        return (pinEncryptionKey != null)
                || (dataEncryptionKey != null)
                || (macGenerationKey != null);

    }

    /**
     * A 32-character key becomes 48 by appending its first 16 characters, e.g. "AB..(32)" becomes
     * "AB..(32)" + its first 16. Null or any other length passes through unchanged, and the
     * characters are not checked to be hex.
     */
    private String formatKey(String key) {
        if (key != null && key.length() == 32) {
            key = key.concat(key.substring(0, 16));
        }
        return key;
    }

}
