/*
 * Both fields are filled only by Gson from the JSON keys "token" and "password"; there are no
 * setters. A key missing from the JSON leaves its field null.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * External application request: credentials by which it logs in, a token or a password.
 */
public class ExtAppTokenRequest {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("password")
    @Expose
    private String password;

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }
}
