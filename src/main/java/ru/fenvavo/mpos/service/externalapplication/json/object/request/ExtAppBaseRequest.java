/*
 * Request base that adds login and mail fields to ExtAppTokenRequest; Gson fills them from the
 * JSON keys login and mail, and only getters are provided.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * external application base request with login and mail
 */
public class ExtAppBaseRequest extends ExtAppTokenRequest {

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("mail")
    @Expose
    private String mail;

    public String getMail() {
        return mail;
    }

    public String getLogin() {
        return login;
    }
}
