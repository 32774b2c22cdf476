/*
 * Serializable pair of a key string and its check value, mapped by Gson from "key" and "kcv".
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TerminalKey implements Serializable {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("kcv")
    private String kcv;

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
