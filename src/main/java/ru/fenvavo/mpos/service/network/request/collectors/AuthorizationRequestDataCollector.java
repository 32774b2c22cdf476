/*
 * Groups the credentials for a request. The fields are private and have no accessors, so only Gson
 * reads them, by reflection, when the request is serialized.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who asks: login with password or token, or the session got at login. Null values are not sent.
 */
@SuppressWarnings("unused")
public final class AuthorizationRequestDataCollector {

    @Expose
    @SerializedName(value = "Login")
    private String login;

    @Expose
    @SerializedName(value = "Password")
    private String password;

    @Expose
    @SerializedName(value = "Session")
    private String session;

    @Expose
    @SerializedName(value = "Token")
    private String token;

    /**
     * Pass null for the parts that don't apply; for example, a session-based call gives only the
     * session.
     */
    public AuthorizationRequestDataCollector(String login, String password, String session, String token) {
        this.login = login;
        this.password = password;
        this.session = session;
        this.token = token;
    }
}
