/*
 * Carries the inputs of a key check-value request in four final fields. They are set once by the
 * constructor and read through getters, with no validation of any value.
 */
package ru.fenvavo.cardreaderlib.data;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.cardreaderlib.enums.KeyType;

public class CheckKcvData {
    private final String kcv;
    private final KeyType keyType;
    private final String keyValue;
    private final KeyType masterKeyType;

    public CheckKcvData(String kcv,
                        KeyType keyType,
                        String keyValue,
                        KeyType masterKeyType) {
        this.kcv = kcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public KeyType getMasterKeyType() {
        return masterKeyType;
    }

    /**
     * A null key value prints as null, while any other value, even an empty one, prints as ***, so
     * a log shows whether a key was supplied.
     */
    @NotNull
    @Override
    public String toString() {
        // No separators are inserted between fields, so the labels run into the previous values.
        // The key value is masked.
        return "kcv: " + kcv + "keyValue: " + (keyValue == null ? null : "***") + "keyType: " + keyType + "masterKeyType: "
                + masterKeyType;
    }

}
