/*
 * Holds a host's reply as three strings read from the Code, Description and Info JSON keys. The
 * getters return them unchanged, and any key absent from the JSON yields null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostResponse {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Info")
    private String info;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return info;
    }

}
