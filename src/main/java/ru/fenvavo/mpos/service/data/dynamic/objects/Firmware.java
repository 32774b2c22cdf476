/*
 * Firmware description filled by Gson from the JSON keys URL, Critical and Version. Only getters
 * exist, so the values come from deserialization. An absent Critical key leaves the field false.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Firmware implements Serializable {
    @Expose
    @SerializedName("URL")
    private String firmwareUrl;

    @Expose
    @SerializedName("Critical")
    private boolean isCritical;

    @Expose
    @SerializedName("Version")
    private String version;

    public String getVersion() {
        return version;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public boolean isCritical() {
        return isCritical;
    }
}
