/*
 * Gson-mapped holder for a terminal master key and its kcv, read from the JSON fields "key" and
 * "kcv". It has no setters, so values arrive only through reflective deserialization.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TerminalMasterKey implements Serializable {
    @Expose
    @SerializedName(value = "key")
    private String key;

    @Expose
    @SerializedName(value = "kcv")
    private String kcv;


    /**
     * @return The key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return The kcv
     */
    public String getKcv() {
        return kcv;
    }
}
