/*
 * Gson-mapped language entry with a read-only code and name.
 */
package ru.fenvavo.mpos.service.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A language the server supports: its code (e.g. "ru") and its name.
 */
public class LanguageModel implements Serializable {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Missing parts print as null, e.g. "null:null".
        return code + ":" + name;
    }
}
