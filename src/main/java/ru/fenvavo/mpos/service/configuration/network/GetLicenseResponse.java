/*
 * Maps the "License" member of a server reply onto a String; the field stays null when the reply
 * has no such member, and getLicense returns it as is.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * The server's licence answer: the licence text, if any.
 */
public class GetLicenseResponse extends BaseResponse {

    @Expose
    @SerializedName("License")
    private String license;

    public String getLicense() {
        return license;
    }
}
