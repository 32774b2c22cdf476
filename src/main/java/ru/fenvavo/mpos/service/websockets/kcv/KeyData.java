/*
 * Key details from a KCV check: kcv and keyValue stay as raw strings, while both type fields keep
 * their text and are parsed into KeyType only when read.
 */
package ru.fenvavo.mpos.service.websockets.kcv;

import com.google.gson.annotations.SerializedName;

public class KeyData {

    @SerializedName("kcv")
    private String kcv;

    @SerializedName("keyValue")
    private String keyValue;

    @SerializedName("keyType")
    private String keyType;

    @SerializedName("masterKeyType")
    private String masterKeyType;

    public KeyData() {}

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * A fresh converter parses on every call, so an unknown type string fails here, not during
     * JSON parsing.
     */
    public KeyType getKeyType() {
        return new KeyTypeConverter().convert(keyType);
    }

    public KeyType getMasterKeyType() {
        return new KeyTypeConverter().convert(masterKeyType);
    }

}
