/*
 * Mutable, serializable holder for three key strings. Each one passes through formatKey when set,
 * so the getters return the normalized form rather than the raw argument.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

public class EncryptionKeys implements Serializable {

    private String pinEncryptionKey;

    private String dataEncryptionKey;

    private String macGenerationKey;

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public void setPinEncryptionKey(String pinEncryptionKey) {
        this.pinEncryptionKey = formatKey(pinEncryptionKey);
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public void setDataEncryptionKey(String dataEncryptionKey) {
        this.dataEncryptionKey = formatKey(dataEncryptionKey);
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    public void setMacGenerationKey(String macGenerationKey) {
        this.macGenerationKey = formatKey(macGenerationKey);
    }

    // Двухчастный ключ (32 символа) дополняется его первой частью до трёхчастного.
    private String formatKey(String key) {
        // Only a key of exactly 32 characters is extended: its first 16 are appended, giving 48. A
        // null key and a key of any other length are stored unchanged.
        if(key != null && key.length() == 32) {
            return key + key.substring(0, 16);
        }
        else {
            return key;
        }
    }
}
