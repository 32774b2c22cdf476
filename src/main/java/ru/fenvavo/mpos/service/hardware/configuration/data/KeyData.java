/*
 * Value object for one key with its check value and KeyType, serializable and compared by value.
 * equals and hashCode use all three fields through the java9 Objects helpers. Two instances with
 * the same key, kcv and type are therefore equal and hash alike, and a null field equals a null
 * field.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.io.Serializable;

import java9.util.Objects;

import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class KeyData implements Serializable {

    public KeyData(String key, String kcv, KeyType keyType) {
        this.key = key;
        this.kcv = kcv;
        this.keyType = keyType;
    }

    private String key;
    private String kcv;
    private KeyType keyType;

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain KeyData.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeyData keyData = (KeyData) o;
        return Objects.equals(key, keyData.key) &&
                Objects.equals(kcv, keyData.kcv) &&
                keyType == keyData.keyType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, kcv, keyType);
    }
}
