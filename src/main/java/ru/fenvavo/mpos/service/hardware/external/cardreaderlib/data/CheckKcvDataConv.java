/*
 * Holds the immutable input for a key check value comparison: the expected KCV, the key value, and
 * the types of the key and its master key. CardReaderConv.checkKcv converts it for the library.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.KeyTypeConv;

public class CheckKcvDataConv {
    private final String kcv;
    private final String keyValue;
    private final KeyTypeConv keyType;
    private final KeyTypeConv masterKeyType;

    /**
     * The parameter order differs from the field order: keyType comes before keyValue, so callers
     * must not swap the two.
     */
    public CheckKcvDataConv(String kcv, KeyTypeConv keyType, String keyValue, KeyTypeConv masterKeyType) {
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

    public KeyTypeConv getKeyType() {
        return keyType;
    }

    public KeyTypeConv getMasterKeyType() {
        return masterKeyType;
    }

    @NotNull
    @Override
    public String toString() {
        // The parts are joined with no separators, and keyValue is masked.
        return "kcv: " + kcv +
                "keyValue: " + (keyValue == null ? null : "***") +
                "keyType: " + keyType +
                "masterKeyType: " + masterKeyType;
    }
}
